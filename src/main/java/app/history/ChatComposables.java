/*
 * Builds three h2.n08g instances once, at class load, each from its own integer key, false and a
 * block object, and keeps them in static final fields for the history header, item and footer.
 */
package app.history;

public abstract class ChatComposables {

    public static final h2.n08g historyHeaderLambda;
    public static final h2.n08g historyItemLambda;
    public static final h2.n08g historyFooterLambda;

    static {
        i1.n03x headerBlock = new i1.n03x(1);
        h2.n08g headerLambda = new h2.n08g(1708469171, false, headerBlock);
        historyHeaderLambda = headerLambda;

        // The item and footer blocks are the same c1.n02z type, told apart only by their
        // constructor argument.
        c1.n02z itemBlock = new c1.n02z(15);
        h2.n08g itemLambda = new h2.n08g(-395271627, false, itemBlock);
        historyItemLambda = itemLambda;

        c1.n02z footerBlock = new c1.n02z(16);
        h2.n08g footerLambda = new h2.n08g(895049777, false, footerBlock);
        historyFooterLambda = footerLambda;
    }
}
