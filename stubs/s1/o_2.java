// Stand-in for the Play Billing client's internal SKU request entry (s1.o_2).
package s1;

public final class o_2 {
    public final String sku;

    public o_2(String sku) {
        this.sku = sku;
    }
}
