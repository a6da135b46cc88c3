/*
 * Holds an int rank and a double weight, both set by the constructor.
 */
package Client;

public final class Score {
    double weight;
    int rank;

    public Score(int rank, double wt) {
        this.rank = rank;
        this.weight = wt;
    }

}
