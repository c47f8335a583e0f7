/*
 * Holds fixed int values in twelve public static final arrays that callers read directly. The
 * final modifier fixes only each array reference: any code can still overwrite an element, and
 * every reader sees that change because each array exists only once.
 */
package app.bootstrap;

public abstract class ResourceIds {

    /**
     * Ten consecutive values, so itemIcons[i] equals itemIcons[0] + i for each i from 0 to 9.
     */
    public static final int[] itemIcons = new int[] {
        2130903165,
        2130903166,
        2130903167,
        2130903168,
        2130903169,
        2130903170,
        2130903171,
        2130903172,
        2130903173,
        2130903174
    };

    public static final int[] pairIcons = new int[] {
        2130903076,
        2130903077
    };

    public static final int[] choiceIcons = new int[] {
        2130903205,
        2130903206,
        2130903207,
        2130903208,
        2130903209
    };

    /**
     * Twenty-two consecutive values; the last one, at index 21, is exactly 21 above the first.
     */
    public static final int[] mainIcons = new int[] {
        2130903248,
        2130903249,
        2130903250,
        2130903251,
        2130903252,
        2130903253,
        2130903254,
        2130903255,
        2130903256,
        2130903257,
        2130903258,
        2130903259,
        2130903260,
        2130903261,
        2130903262,
        2130903263,
        2130903264,
        2130903265,
        2130903266,
        2130903267,
        2130903268,
        2130903269
    };

    public static final int[] menuIcons = new int[] {
        2130903327,
        2130903328,
        2130903329,
        2130903330,
        2130903331,
        2130903332,
        2130903333,
        2130903334,
        2130903335,
        2130903336,
        2130903337,
        2130903338,
        2130903339,
        2130903340
    };

    public static final int[] badgeIcons = new int[] {
        2130903078,
        2130903079,
        2130903080,
        2130903081,
        2130903082,
        2130903083,
        2130903084,
        2130903085,
        2130903086,
        2130903087,
        2130903088,
        2130903089
    };

    /**
     * Unlike the runs above, these four values are not consecutive, so no entry can be worked out
     * from its neighbour.
     */
    public static final int[] headerIcons = new int[] {
        2130903620,
        2130903630,
        2130904129,
        2130904203
    };

    /**
     * rowIcon and colorIcon each hold exactly one value, so 0 is their only valid index and any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] rowIcon = new int[] {
        2130903145
    };

    public static final int[] colorIcon = new int[] {
        2130903149
    };

    public static final int[] socialIcons = new int[] {
        2130904345,
        2130904346,
        2130904347,
        2130904348,
        2130904349
    };

    /**
     * Four values with gaps between them; only indexes 1 and 2 hold adjacent numbers.
     */
    public static final int[] cardIcons = new int[] {
        2130903408,
        2130903984,
        2130903985,
        2130904112
    };

    /**
     * Two values far apart, so this array is not a run either.
     */
    public static final int[] stateIcons = new int[] {
        2130904306,
        2130904365
    };
}
