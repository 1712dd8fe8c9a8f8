/*
 * Verifies that AccessibilityRecordCompat passes each setter through to the AccessibilityRecord it
 * wraps, reading the values back with the platform getters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityRecordCompatTest {

    @Test
    public void setsTheValuesOnTheWrappedRecord() {
        // obtain() returns a cleared record, so each assertion checks only a value the compat set.
        AccessibilityRecord record = AccessibilityRecord.obtain();
        AccessibilityRecordCompat compat = new AccessibilityRecordCompat(record);
        compat.setScrollable(true);
        compat.setItemCount(40);
        compat.setFromIndex(3);
        compat.setToIndex(9);
        compat.setScrollX(12);
        compat.setScrollY(34);
        compat.setCurrentItemIndex(5);

        assertTrue(record.isScrollable());
        assertEquals(40, record.getItemCount());
        assertEquals(3, record.getFromIndex());
        assertEquals(9, record.getToIndex());
        assertEquals(12, record.getScrollX());
        assertEquals(34, record.getScrollY());
        assertEquals(5, record.getCurrentItemIndex());

        // setMaxItemCount is expected to land in the record's item count, replacing the 40 set
        // earlier.
        compat.setMaxItemCount(50);
        assertEquals(50, record.getItemCount());
    }
}
