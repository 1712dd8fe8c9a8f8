/*
 * Static bridges used by the API 14 implementation in AccessibilityRecordCompat: each casts an
 * untyped record to the platform AccessibilityRecord and calls the matching setter.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityRecord;

/**
 * The annotation only silences API-level lint; the compat class's SDK check is what keeps these
 * calls off older platforms. A non-AccessibilityRecord argument throws ClassCastException, and
 * null throws NullPointerException.
 */
@TargetApi(14)
class AccessibilityRecordIcsHelper {
    public static void setFromIndex(Object record, int fromIndex) {
        ((AccessibilityRecord) record).setFromIndex(fromIndex);
    }

    public static void setScrollable(Object record, boolean scrollable) {
        ((AccessibilityRecord) record).setScrollable(scrollable);
    }

    public static void setItemCount(Object record, int itemCount) {
        ((AccessibilityRecord) record).setItemCount(itemCount);
    }

    public static void setScrollX(Object record, int scrollX) {
        ((AccessibilityRecord) record).setScrollX(scrollX);
    }

    public static void setScrollY(Object record, int scrollY) {
        ((AccessibilityRecord) record).setScrollY(scrollY);
    }

    public static void setToIndex(Object record, int toIndex) {
        ((AccessibilityRecord) record).setToIndex(toIndex);
    }
}
