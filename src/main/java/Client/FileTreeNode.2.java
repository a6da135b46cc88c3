package Client;

import poker.BetAction;
import poker.CardLabels;
import poker.GameState;

import TreeFile.TreeFile;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.SplittableRandom;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class FileTreeNode extends DefaultMutableTreeNode{

    HashMap<Integer,String> labels = new HashMap<Integer,String>();
    public ArrayList<Integer> comboIndexes;
    public String code;
    public TreeFile file;
    Icon icon;
    String name;
    public boolean selected = false;
    public FileTreeNode parent;
    public GameState nodeState; 
    public DefaultTreeModel treeModel;
    
    /**
     * Filled once, in this order, from the four tables. computePercentages in selected mode
     * iterates over it.
     */
    static ArrayList<String> allCombos = new ArrayList<String>();    
    static{
        appendAll(allCombos,handStrings);
        appendAll(allCombos,lookupTable);
        appendAll(allCombos,HandTable.entries);
        appendAll(allCombos,MainWindow.handKeys);
        new Bootstrap(null);        
    }
    
    private static void appendAll(List<String> list,String[] a){
        for(int i=0;i<a.length;i++)
            list.add(a[i]);
    }
    
    public FileTreeNode(int code,String par,ArrayList<Integer> indexes, boolean sel,FileTreeNode parent){
        super(BetAction.labelOf(code));
        this.name = BetAction.labelOf(code);
        this.selected = sel;
        icon = BetAction.iconFor(code);
        this.parent= parent;
        this.code= par;
        this.comboIndexes=indexes;
        
        // The state is derived from the parent's state plus this action and stays null when the
        // parent has none. parent must not be null.
        if(parent.nodeState!=null)
            nodeState = new GameState(parent.nodeState,new BetAction(code));
    }
    
    private double weights[];
    private double totalWeight; 
    /**
     * Root constructor: with a file, it builds the starting state and per-hand combo weights.
     * selected picks the 16432-hand table, otherwise the 169 hold'em classes.
     */
    public FileTreeNode(String name,String par,ArrayList<Integer> indexes, boolean sel,TreeFile file){
        super(name);
        this.file = file;
        this.name = name;
        if(this.file!=null){
            //calculate range weight for pocket/suited/off
            nodeState = new GameState(file.numberOfPlayers(),file.getStack());
            nodeState.limitGame = isUnderLimit();
            if(sel){
                weights = new double[16432];
                for(int i=0;i<weights.length;i++){
                    weights[i]=comboWeight(HandCodes.omahaHand(i));
                    totalWeight+=weights[i];
                }
            }
            else{
                weights = new double[169];
                for(int i=0;i<weights.length;i++){
                    weights[i]=comboWeight(HandCodes.holdemHand(i));
                    totalWeight+=weights[i];
                }
            }
        }
        this.icon = null;
        this.selected = sel;
        this.code = par;
        this.comboIndexes = null;
        
    }
    
    
    
    static int ancestorLevel;
   
    
    public final JPanel buildPanel(){
        FileTreeNode target = this;
        // A single grid is used for the tree's selected mode or at most two players. Otherwise one
        // board per node is filled, following the chain of first active children.
        if(this.selected || this.nodeState.playerCount<=2){
            if(target.selected)
                MainWindow.showCard(1);
            else
                MainWindow.showCard(0);
            
            if(MainWindow.running)
                target.sampleGrid(MainWindow.currentModel);
            else
                target.updateGrid(MainWindow.currentModel);
            target.updateTitle();
            return MainWindow.currentModel;
        }
        else{
            MainWindow.showCard(2);
            MainWindow.multiPanel.updateLayout(target.nodeState);
            while(target!=null){
                Board board = MainWindow.multiPanel.populate(target);
                board.setVisible(true);
                if(MainWindow.running)
                    target.sampleGrid(board);
                else
                    target.updateGrid(board);

                target = target.firstActiveChild();
            }
            
            return MainWindow.multiPanel;
        }
    }
    
    private FileTreeNode firstActiveChild(){
        Enumeration e = children();
        FileTreeNode node;
        while(e.hasMoreElements()){
            node = (FileTreeNode) e.nextElement();
            // Only children with a state, activeCount 0 and last action code 0 continue the chain.
            if(node.nodeState !=null && node.nodeState.activeCount==0 && BetAction.codeOf(node.nodeState.lastAction)==0)
                return node;
        }
        return null;
    }
    
    @Override
    public String toString(){
        
        if(this.parent==null || this.parent.labels==null || this.nodeState==null)
            return name;
        
        // The percentage text lives in the parent's labels, keyed by this node's action code, and
        // is filled by the parent's computePercentages.
        String label = parent.labels.get(BetAction.codeOf(this.nodeState.lastAction));
        if(label==null)
            return name;
        else
            return name+" ("+label+")";
    }
    
    /**
     * True when this node or any ancestor is named "Limit".
     */
    private boolean isUnderLimit(){
        FileTreeNode target = this;
        while(!target.name.equals("Limit")){
            if(target.parent==null)
                return false;
            target = target.parent;
        }
        return true;
    }
    
    public final FileTreeNode findChildByAction(int code){
        Enumeration e = this.children();
        while(e.hasMoreElements()){
            FileTreeNode node = (FileTreeNode) e.nextElement();
            if(node.nodeState.lastAction.code==code)
                return node;
        }
        return null;
    }
    /**
     * Walks up until a node on the given street and leaves in ancestorLevel the action code of the
     * node just below it, or the code passed in if this node matches. Some ancestor must be on
     * that street, since the loop does not stop at the root.
     */
    public final FileTreeNode findAncestor(int street,int code){
        FileTreeNode ptr = this;
        while(true){
            if(ptr.nodeState.street()==street){
                ancestorLevel = code;
                return ptr;
            }
            code =     ptr.nodeState.lastAction.code;
            ptr = ptr.parent;
        }
    }
    
    public void updateTitle(){
        FileTreeNode ptr = this;
        String title="";
        // Before computePercentages has run, labels has no entry and the title shows "null".
        for(Integer i:ptr.comboIndexes){
            int code = i;
            title+=BetAction.labelOf(code)+"("+String.valueOf(ptr.labels.get(code))+") ";          
        }
        MainWindow.mainFrame.setTitle(title);
    }
    
    
    /**
     * Combo counts per hold'em hand class: 13 pairs*6 + 78 suited*4 + 78 offsuit*12 = 1326
     * two-card combos. Any other third character gives NaN.
     */
    private static double comboWeight(String a){
        if(a.length()==2)  //pocket
            return 6;   //6 combos
        else if(a.charAt(2)=='s')  //suited
            return 4;
        else if(a.charAt(2)=='o')  //off
            return 12; //12 combos
        else
            return Double.NaN; //error
    }
    
    /**
     * Spreads the class weight evenly over its concrete combos (6, 4 or 12), so the added scores
     * sum back to weight.
     */
    public static void addWeightedCombos(List<Score> scores,String a,double weight){
        char ranks[] = new char[]{'h','s','d','c'};
        if(a.length()==2){//pocket
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(int i=0;i<4;i++)
                for(int j=i+1;j<4;j++){
                    String n1 = new StringBuilder().append(c1).append(ranks[i]).toString();
                    String n2 = new StringBuilder().append(c2).append(ranks[j]).toString();
                    int i1 = CardLabels.indexByName.get(n1);
                    int i2 = CardLabels.indexByName.get(n2);
                    int index;
                    // CardLabels.table is read with the smaller card index first, so the pair is
                    // swapped into that order.
                    if(i1>i2)
                        index = CardLabels.table[i2][i1];
                    else
                        index = CardLabels.table[i1][i2];
                    scores.add(new Score(index,weight/6d));
                }
        }else if(a.charAt(2)=='s'){  //suited
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(char rank:ranks){
                String n1 = new StringBuilder().append(c1).append(rank).toString();
                String n2 = new StringBuilder().append(c2).append(rank).toString();
                int i1 = CardLabels.indexByName.get(n1);
                int i2 = CardLabels.indexByName.get(n2);
                int index;
                    if(i1>i2)
                        index = CardLabels.table[i2][i1];
                    else
                        index = CardLabels.table[i1][i2];
                    scores.add(new Score(index,weight/4d));                
            }
        }else if(a.charAt(2)=='o'){  //off
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(int i=0;i<4;i++)
                for(int j=0;j<4;j++){
                    if(i==j)
                        continue;
                    String n1 = new StringBuilder().append(c1).append(ranks[i]).toString();
                    String n2 = new StringBuilder().append(c2).append(ranks[j]).toString();
                    int i1 = CardLabels.indexByName.get(n1);
                    int i2 = CardLabels.indexByName.get(n2);
                    int index;
                    if(i1>i2)
                        index = CardLabels.table[i2][i1];
                    else
                        index = CardLabels.table[i1][i2];
                    scores.add(new Score(index,weight/12d));
                }
        }
    }
    
    /**
     * Each combo is written with the lexicographically greater card first, so a given pair of
     * cards always yields the same string. An unrecognised form gives an empty list.
     */
    public static List<String> expandCombos(String a){
        char ranks[] = new char[]{'h','s','d','c'};
        List<String> list = new ArrayList<String>();
        if(a.length()==2){//pocket
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(int i=0;i<4;i++)
                for(int j=i+1;j<4;j++){
                    String left = new StringBuilder().append(c1).append(ranks[i]).toString();
                    String right = new StringBuilder().append(c2).append(ranks[j]).toString();
                    if(left.compareTo(right)<0){
                        String t = left;
                        left = right;
                        right = t;
                    }                    
                    list.add(new StringBuilder().append(left).append(right).toString());
                }
            return list;
        }else if(a.charAt(2)=='s'){  //suited
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(char rank:ranks){
                String left = new StringBuilder().append(c1).append(rank).toString();
                String right = new StringBuilder().append(c2).append(rank).toString();
                if(left.compareTo(right)<0){
                    String t = left;
                    left = right;
                    right = t;
                }                    
                list.add(new StringBuilder().append(left).append(right).toString());
            }
            return list;
        }else if(a.charAt(2)=='o'){  //off
            char c1 = a.charAt(0);
            char c2 = a.charAt(1);
            for(int i=0;i<4;i++)
                for(int j=0;j<4;j++){
                    if(i==j)
                        continue;
                    String left = new StringBuilder().append(c1).append(ranks[i]).toString();
                    String right = new StringBuilder().append(c2).append(ranks[j]).toString();
                    if(left.compareTo(right)<0){
                        String t = left;
                        left = right;
                        right = t;
                    }                    
                    list.add(new StringBuilder().append(left).append(right).toString());
                }
            return list;
        }
        return list;
    }
    
    /**
     * Maps 2..9,T,J,Q,K,A onto 0..12 to index a 13-slot array, so only rank characters may be
     * passed.
     */
    public static int cardRank(char c){
        if(c=='A')
            return 12;
        if(c=='K')
            return 11;
        if(c=='Q')
            return 10;
        if(c=='J')
            return 9;
        if(c=='T')
            return 8;
        return Character.digit(c,10)-2;        
    }
    public final void computePercentages(){
        HashMap<String,double[]> map = this.buildFrequencyMaps()[0];
        double sum=0;
        double stuff[] = new double[comboIndexes.size()];
        // Selected mode weighs every string in allCombos, otherwise only the hold'em board's hand
        // names.
        List<String> source = this.selected?allCombos:MainWindow.holdemModel.cardNames;
        for(String s:source){
            double card_bin=0;
            if(this.selected){
                char cs[] = s.toCharArray();
                int grouping[] = new int[13];
                int counter=0;
                for(int i=0;i<cs.length;i++)
                    if(cs[i]!='('&&cs[i]!=')'){
                        // Ranks are counted per card, and counter gains 1 at the second card of a
                        // rank, 2 more at the third and 1 more at the fourth. So one pair gives 1,
                        // two pairs 2, trips 3 and quads 4, which picks the case below.
                        int index = cardRank(cs[i]);
                        grouping[index]++;
                        if(grouping[index]==2)
                            counter++;
                        else if(grouping[index]==3)
                            counter+=2;
                        else if(grouping[index]==4)
                            counter+=1;
                    }
                // card_bin is the combo count the hand string stands for, chosen by its pairing
                // and by where the parentheses sit. Quads stand for exactly one combo.
                switch(counter){
                    case 4: 
                        card_bin=1;
                        break;
                    case 3:
                        card_bin=4;
                        for(int i=0;i<cs.length;i++)
                            if(cs[i]=='('){
                                card_bin=12;
                                break;
                            }
                        break;
                    case 2:
                        card_bin=12;
                        int c=0;
                        for(int i=0;i<cs.length;i++)
                            if(cs[i]=='(')
                                c++;
                        if(c!=1)
                            card_bin=6;
                        else
                            card_bin=24;
                        break;
                    case 1:
                        card_bin=12;
                        if(cs[0]!=cs[1]&&cs[2]=='(')
                            card_bin=24;
                        break;                                        
                    default:
                        card_bin=24;
                        if(cs[0]=='('&&cs[5]==')')
                            card_bin=4;
                        else if(cs.length==4){ //four plain cards keep 24
                        }
                        else if(cs.length==8)
                            card_bin=12;
                        else if(cs[1]=='(')
                            card_bin=12;
                }                
            }
            else
                card_bin = comboWeight(s);
            double arr[] = map.get(s);
            int i=0;
            for(int index:comboIndexes){
                if(arr!=null){
                    sum+=arr[i]*card_bin;
                    stuff[i]+=arr[i]*card_bin;
                }
                i++;
            }
            
        }
        //total weight = sum 
        //percentages = stuff/sum
        int i=0;
        for(int code:comboIndexes){
            // Keeps tenths of a percent: 0.1234 becomes 123 and reads "12.3%". A single digit is
            // zero-padded, so 4 reads "0.4%". If sum is 0 the ratio is NaN, Math.round gives 0,
            // and the label reads "0.0%".
            String s = ""+Math.round(stuff[i]/sum*1000);
            if(s.length()==1)
                s="0"+s;
            this.labels.put(code,s.substring(0,s.length()-1)+"."+s.charAt(s.length()-1)+"%");            
            i++;
        }
    }
    
    public static double sum(double[] arr){
        double t=0;
        for(double i:arr)
            t+=i;
        return t;
    }
    
    
    /**
     * Rounds to the nearest 1/200: 1.2345*200 = 246.9 rounds to 247, which gives 1.235.
     */
    private static String formatValue(double value,int type){
        double result;
            result = Math.round(value*200);
        value = result/200d;
        return String.valueOf(value);
    }

    public HashMap<String,double[]>[] buildFrequencyMaps(){
        String par=this.code;
        HashMap<String,double[]> frequencyMap = new HashMap<String,double[]>();
        HashMap<String,double[]> evMap;
        evMap = new HashMap<String,double[]>();           

        int counter=0;
        // counter is the column in every double[] and only moves on when a .rng file exists for
        // that action.
        for(int i:comboIndexes){
                    //frequencies
            TreeFile rng = file.get(par+i+".rng");
            if(rng==null)
                continue;
            float freqs[] = rng.getFreqs();
            short indexes[] = rng.getIndexes();
            float evs[] = rng.getEvs();
            for(int j=0;j<indexes.length;j++){
                int index = indexes[j];
                String a = this.selected?HandCodes.omahaHand(index):HandCodes.holdemHand(index);
                if(!frequencyMap.containsKey(a))
                    frequencyMap.put(a, new double[this.comboIndexes.size()]);
                double arr[] = frequencyMap.get(a);
                arr[counter] = freqs[j];
            }
            if(evs!=null)
            for(int j=0;j<(this.selected?16432:169);j++){
                int index = j;
                String a = this.selected?HandCodes.omahaHand(index):HandCodes.holdemHand(index);
                if(!evMap.containsKey(a))
                    evMap.put(a, new double[this.comboIndexes.size()]);
                double arr[] = evMap.get(a);
                try{
                    // A single stored EV is copied to every hand. Any other array that is shorter
                    // than the hand count leaves 0 for the missing hands through the catch.
                    if(evs.length==1)    //one value shared by all hands
                        arr[counter] = evs[0];
                    else
                        arr[counter] = evs[j];
                }
                catch(Exception e){
                    arr[counter] = 0;
                }
            }
            counter++;
        }
        HashMap[] ret = new HashMap[2];
        ret[0] = frequencyMap;
        ret[1] = evMap;
        return ret;
    }
    public void updateGrid(Board board){
        if(this.comboIndexes==null)
            return;
        HashMap<String,double[]> frequencyMap;
        HashMap<String,double[]> evMap;
        HashMap[] ret = this.buildFrequencyMaps();
        frequencyMap = ret[0];
        evMap = ret[1];      
        board.resetColors();
        StringBuilder sb = new StringBuilder();
        for(String name:board.cardNames){
                //colors
            double arr[] = frequencyMap.get(name);
            if(arr==null)
                arr = new double[this.comboIndexes.size()];
            Color colors[] = new Color[arr.length];
            int counter=0;
            for(int i:this.comboIndexes)
                colors[counter++] = BetAction.colorOf(i);
            
            BarLabel label = board.cardsByName.get(name);
            setTooltip(name, label, evMap, this.comboIndexes);
            label.popup.hide();
            StackedBarIcon icon = null;
            if(selected)            
                icon = new StackedBarIcon(colors,arr,(int)(FilteredBoard.cardSize.getWidth()),(int)(FilteredBoard.cardSize.getHeight()),label);
            else
                icon = new StackedBarIcon(colors,arr,label.getWidth(),label.getHeight(),label);
            // Only cells with some frequency get a bar. The rest are unhighlighted in selected
            // mode, or blacked out otherwise.
            if(icon.total>0){
                label.setIcon(icon);
                label.highlighted=true;
            }
            else if(selected)
                label.highlighted=false;
            else{
                label.setIcon(null);
                label.setBackground(Color.black);                
            }

            
            
        }
        // In selected mode, refreshing goes through the filter with the current filter text rather
        // than a plain repaint.
        if(selected)
            MainWindow.omahaModel.filter(MainWindow.filterField.getText());      
        else
            board.repaint();
    }
    
    private static SplittableRandom random = new SplittableRandom();
    public void sampleGrid(Board board){
        if(this.comboIndexes==null)
            return;
        HashMap<String,double[]> frequencyMap;
        HashMap<String,double[]> evMap;
        HashMap[] ret = this.buildFrequencyMaps();
        frequencyMap = ret[0];
        evMap = ret[1];
        board.resetColors();
        
        //randomly sample colors
        for(String name:board.cardNames){
            double arr[] = frequencyMap.get(name);
            if(arr==null)
                arr = new double[this.comboIndexes.size()];
            double total=0;
            for(int i=0;i<arr.length;i++)
                total+=arr[i];
            int counter=0;
            // Samples one action in proportion to its frequency. value lies in [0,total), and each
            // column's share is subtracted until one covers the rest. For {0.2,0.5,0.3} and value
            // 0.6, 0.2 is passed (0.4 left) and the second action is picked.
            double v1 = random.nextDouble();
            double value=total*v1;
            Integer code=null;
            for(int i:comboIndexes){
                if(arr[counter]>=value){
                    code = i;
                    break;
                }
                value-=arr[counter];
                counter++;
            }
            BarLabel label;
            label = board.cardsByName.get(name);
            label.setIcon(null);
            setTooltip(name, label, evMap, this.comboIndexes);
            label.popup.hide();
            // With no frequency, code is still null, so it must never reach colorOf.
            if(total<=0)
                if(this.selected)
                    board.cardsByName.get(name).highlighted=false;
                else
                    board.cardsByName.get(name).setBackground(Color.black);
            else{
                board.cardsByName.get(name).setBackground(BetAction.colorOf(code));
                board.cardsByName.get(name).highlighted=true;
            }
            
        }
        long time = System.currentTimeMillis();
        if(selected)
            MainWindow.omahaModel.filter(MainWindow.filterField.getText());
        else
            board.repaint();  
        System.out.println(System.currentTimeMillis()-time);
    }
    
    private static void setTooltip(String name,BarLabel label,HashMap<String,double[]> map,ArrayList<Integer> indexes){
        double arr[] = map.get(name);
        StringBuilder sb = new StringBuilder();
        int counter=0;
        double max = -1232132323232d;
        if(arr!=null){
            sb.append("<html>");
            for(int i:indexes){
                // Stored EVs are divided by 2000 to show big blinds: 3000 shows as 1.5 bb.
                sb.append(BetAction.labelOf(i)+": "+formatValue(arr[counter]/2000d,200)+" bb<br/>");
                // Action code 0 is left out of the best value. If every action is left out,
                // label.value keeps the large negative start.
                if(i!=0&&arr[counter]>max)
                    max = arr[counter];
                counter++;
            }
            sb.append("</html>");
            label.setToolTipText(sb.toString());
            sb.setLength(0);
            label.value = max;
        }
        else       
            label.setToolTipText(null);

        
    }
}
