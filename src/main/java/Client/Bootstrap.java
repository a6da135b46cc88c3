package Client;

/**
 * Made once by FileTreeNode's static block; it takes its one argument and does nothing more.
 */
final class Bootstrap {

    Bootstrap(Object argument) {
    }
}
