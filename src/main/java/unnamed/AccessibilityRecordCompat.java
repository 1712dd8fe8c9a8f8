/*
 * Wraps an untyped accessibility record and forwards each setter to one implementation object,
 * chosen once from the running SDK level when the class is initialized. The implementations form a
 * chain where each level inherits the one below it. The stub drops every call, the API 14 level
 * forwards six setters to AccessibilityRecordIcsHelper, and the API 15 level adds the item-index
 * and max-count setters through AccessibilityRecordIcsMr1Helper. Equality and hashing follow the
 * wrapped record, not the wrapper.
 */
package unnamed;

import android.os.Build;

/*
 * Compatibility class for AccessibilityRecord.
 */
public class AccessibilityRecordCompat {

    /**
     * Held as Object so this class never names a platform type, and passed unchanged to every impl
     * call. It may be null: the stub ignores it, but the API 14 helper methods throw
     * NullPointerException when they call a setter on it.
     */
    private final Object record;

    /**
     * The only constructor here; nothing checks the argument's type until a setter reaches a
     * helper cast.
     */
    @Deprecated
	public AccessibilityRecordCompat(Object record) {
        this.record = record;
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setItemCount
     *
     * @param itemCount See docs.
     */
    public void setItemCount(int itemCount) {
        // Below API 14 the stub makes this a no-op. From API 14 on, the record must be an
        // AccessibilityRecord, or the helper's cast throws ClassCastException.
        impl.setItemCount(record, itemCount);
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setScrollable
     *
     * @param scrollable See docs.
     */
    public void setScrollable(boolean scrollable) {
        // Same delegation rule as setItemCount: ignored below API 14, cast to AccessibilityRecord
        // above it.
        impl.setScrollable(record, scrollable);
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setFromIndex
     *
     * @param fromIndex See docs.
     */
    public void setFromIndex(int fromIndex) {
        // Same delegation rule as setItemCount.
        impl.setFromIndex(record, fromIndex);
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setToIndex
     *
     * @param toIndex See docs.
     */
    public void setToIndex(int toIndex) {
        impl.setToIndex(record, toIndex);
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setScrollX
     *
     * @param scrollX See docs.
     */
    public void setScrollX(int scrollX) {
        impl.setScrollX(record, scrollX);
    }

    /**
     * See android.view.accessibility.AccessibilityRecord#setScrollY
     *
     * @param scrollY See docs.
     */
    public void setScrollY(int scrollY) {
        impl.setScrollY(record, scrollY);
    }

    /**
     * Has an effect only on API 15 and newer.
     *
     * @param currentItemIndex the value to set
     */
    public void setCurrentItemIndex(int currentItemIndex) {
        // On API 14 the chosen AccessibilityRecordIcsImpl keeps the stub's empty version, which is
        // why the value is dropped there.
        impl.setCurrentItemIndex(record, currentItemIndex);
    }

    /**
     * Has an effect only on API 15 and newer.
     *
     * @param maxItemCount the value to set
     */
    public void setMaxItemCount(int maxItemCount) {
        // Ignored on API 14 for the same reason as setCurrentItemIndex.
        impl.setMaxItemCount(record, maxItemCount);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires the exact same class, so a subclass wrapper never equals a base wrapper, even
        // around the same record.
        if (object == null || getClass() != object.getClass()) return false;
        AccessibilityRecordCompat that = (AccessibilityRecordCompat) object;
        // Two wrappers are equal when they hold equal records or both hold null; the record's own
        // equals decides.
        return record == null ? that.record == null : record.equals(that.record);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null record hashes to 0, otherwise the record's own hash
        // is used.
        return record == null ? 0 : record.hashCode();
    }

    /*
        Interface for making calls to the platform specific implementations.
     */
    interface AccessibilityRecordImpl {
        /**
         * Every method takes the record explicitly because implementations hold no state, and one
         * shared instance serves all wrappers.
         */
        void setMaxItemCount(Object record, int maxItemCount);

        void setCurrentItemIndex(Object record, int currentItemIndex);

        void setToIndex(Object record, int toIndex);

        void setScrollY(Object record, int scrollY);

        void setScrollX(Object record, int scrollX);

        void setItemCount(Object record, int itemCount);

        void setScrollable(Object record, boolean scrollable);

        void setFromIndex(Object record, int fromIndex);
    }

    /*
        Empty stub implementation for unsupported platforms
     */
    static class AccessibilityRecordStubImpl implements AccessibilityRecordImpl {
        /**
         * Every stub method has an empty body, so below API 14 all setters are silently dropped;
         * each subclass overrides only what its level supports.
         */
        public void setMaxItemCount(Object record, int maxItemCount) {
        }

        public void setCurrentItemIndex(Object record, int currentItemIndex) {
        }

        public void setToIndex(Object record, int toIndex) {
        }

        public void setScrollY(Object record, int scrollY) {
        }

        public void setScrollX(Object record, int scrollX) {
        }

        public void setItemCount(Object record, int itemCount) {
        }

        public void setScrollable(Object record, boolean scrollable) {
        }

        public void setFromIndex(Object record, int fromIndex) {
        }
    }

    /*
        Implementation for API 14+
     */
    static class AccessibilityRecordIcsImpl extends AccessibilityRecordStubImpl {
        /**
         * Each override here only forwards to the matching static helper, which casts the record.
         * The two API 15 setters stay as inherited no-ops.
         */
        public void setFromIndex(Object record, int fromIndex) {
            AccessibilityRecordIcsHelper.setFromIndex(record, fromIndex);
        }

        public void setScrollable(Object record, boolean scrollable) {
            AccessibilityRecordIcsHelper.setScrollable(record, scrollable);
        }

        public void setItemCount(Object record, int itemCount) {
            AccessibilityRecordIcsHelper.setItemCount(record, itemCount);
        }

        public void setScrollX(Object record, int scrollX) {
            AccessibilityRecordIcsHelper.setScrollX(record, scrollX);
        }

        public void setScrollY(Object record, int scrollY) {
            AccessibilityRecordIcsHelper.setScrollY(record, scrollY);
        }

        public void setToIndex(Object record, int toIndex) {
            AccessibilityRecordIcsHelper.setToIndex(record, toIndex);
        }
    }

    /*
        Implementation for API 15+
     */
    static class AccessibilityRecordIcsMr1Impl extends AccessibilityRecordIcsImpl {
        /**
         * Overrides the inherited no-op so that, from API 15 on, the value reaches
         * AccessibilityRecordIcsMr1Helper.
         */
        @Override
        public void setMaxItemCount(Object record, int maxItemCount) {
            AccessibilityRecordIcsMr1Helper.setMaxItemCount(record, maxItemCount);
        }

        @Override
        public void setCurrentItemIndex(Object record, int currentItemIndex) {
            AccessibilityRecordIcsMr1Helper.setCurrentItemIndex(record, currentItemIndex);
        }
    }

    /*
       Implementation for API 16+
    */
    static class AccessibilityRecordJellyBeanImpl extends AccessibilityRecordIcsMr1Impl {
        // Adds nothing over the API 15 implementation
    }

    /**
     * Stateless and shared by all instances; assigned exactly once in the static block below.
     */
    private static final AccessibilityRecordImpl impl;
    static {
        // Checked from newest to oldest, so the first matching level wins. For example, SDK 15
        // fails the first test, passes the second and gets the Mr1 impl. The API 16 choice behaves
        // like API 15 because its class adds nothing.
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new AccessibilityRecordJellyBeanImpl();
        } else if (Build.VERSION.SDK_INT >= 15) {
            impl = new AccessibilityRecordIcsMr1Impl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new AccessibilityRecordIcsImpl();
        } else {
            impl = new AccessibilityRecordStubImpl();
        }
    }
}
