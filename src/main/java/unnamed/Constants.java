package unnamed;

public class Constants {
    /**
     * Also used as the broadcast action, so a receiver's filter must use exactly this string.
     */
    public static String keyCategoryBundle = "KEY_BUNDLE_DANH_MUC";
    public static String keyReceiveCategory = "KEY_RECEIVE_DANH_MUC";
    public static String keyDetailBundle = "KEY_BUNDLE_CHI_TIEU_CHI_TIET";
    public static String keyDaySummaryBundle = "KEY_BUNDLE_CHI_TIEU_TRONG_NGAY";
    public static String actionEditDetail = "INTENT_ACTION_EDIT_CHI_TIEU";
    /**
     * Matched against the request code in onActivityResult to recognise a returning edit screen.
     */
    public static int requestEditDetail = 2;
    public static int requestPickPeriod = 3;
    public static int notificationOutOfMoney = 6;
    public static String actionEditBudget = "INTENT_ACTION_EDIT_NGAN_SACH";
    public static String keyEditBudget = "KEY_INTENT_EDIT_NGAN_SACH";

    /**
     * Null until assigned at run time. The adapter indexes it with dayOfWeek - 1.
     */
    public static String[] dayOfWeekNames;

    public static String[] monthNames;
    public static int defaultSelection = 1;
}
