/*
 * Holds twenty brand-name constants, BRAND_1 to BRAND_20, and no logic. AdAssistantFragmentTest
 * sets the build brand to BRAND_20 to check that a listed brand gets the brand background. Each
 * value keeps its mixed case as written, so an equals comparison with a brand string matches only
 * with that exact spelling.
 */
package app.bridge.internal;

/**
 * Phone brands as android.os.Build.BRAND reports them.
 */
public final class BrandNames {
    public static final String BRAND_1 = "HUAWEI";
    public static final String BRAND_2 = "HONOR";
    public static final String BRAND_3 = "Xiaomi";
    public static final String BRAND_4 = "Redmi";
    public static final String BRAND_5 = "OPPO";
    public static final String BRAND_6 = "vivo";
    public static final String BRAND_7 = "OnePlus";
    public static final String BRAND_8 = "realme";
    public static final String BRAND_9 = "samsung";
    public static final String BRAND_10 = "Meizu";
    public static final String BRAND_11 = "Lenovo";
    public static final String BRAND_12 = "motorola";
    public static final String BRAND_13 = "ZTE";
    public static final String BRAND_14 = "nubia";
    public static final String BRAND_15 = "Sony";
    public static final String BRAND_16 = "google";
    public static final String BRAND_17 = "lge";
    public static final String BRAND_18 = "Nokia";
    public static final String BRAND_19 = "asus";
    public static final String BRAND_20 = "Coolpad";

    /**
     * The private constructor stops anyone creating an instance of a class that only holds
     * constants.
     */
    private BrandNames() {
    }
}
