package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DataSetObserver;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterTest {
    static class CountingObserver extends DataSetObserver {
        int changes;

        @Override
        public void onChanged() {
            changes++;
        }
    }

    @Test
    public void observersAreHeldAndRemovedAndLegacyMethodsThrow() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return false;
            }
        };
        CountingObserver observer = new CountingObserver();
        adapter.registerDataSetObserver(observer);
        adapter.observable.notifyChanged();
        adapter.unregisterDataSetObserver(observer);
        adapter.observable.notifyChanged();
        assertEquals(1, observer.changes);
        assertThrows(UnsupportedOperationException.class, () -> adapter.instantiateItem(null, 0));
        assertThrows(UnsupportedOperationException.class, () -> adapter.destroyItem(null, 0, null));
    }
}
