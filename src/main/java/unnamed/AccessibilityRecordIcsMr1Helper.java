package unnamed;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityRecord;

/**
 * Reached only through AccessibilityRecordIcsMr1Impl, which is selected on API 15+. Every method
 * casts record, so any other type throws ClassCastException. The platform record has no separate
 * maximum, so the maximum item count is its item count.
 */
@TargetApi(15)
class AccessibilityRecordIcsMr1Helper {
    public static void setMaxItemCount(Object record, int maxItemCount) {
        ((AccessibilityRecord) record).setItemCount(maxItemCount);
    }

    public static void setCurrentItemIndex(Object record, int currentItemIndex) {
        ((AccessibilityRecord) record).setCurrentItemIndex(currentItemIndex);
    }
}
