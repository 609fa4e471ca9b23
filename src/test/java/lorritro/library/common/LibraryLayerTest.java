/*
 * Exercises ARouter and Paging 3. The routing test initialises ARouter, navigates to an activity
 * path with an extra, injects that extra into the built activity, builds a routed fragment with an
 * int argument and checks that an undefined path gives null. The paging test drives a
 * ClearPagingSource through a Pager and takes the first PagingData from its flow. It submits that
 * data to a small PagingDataAdapter and shows that reading the last loaded row loads the second
 * page.
 */
package lorritro.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import lorritro.library.common.retrofit.entity.ClearPagingSource;
import lorritro.library.common.retrofit.entity.ClearResponse;
import lorritro.library.common.retrofit.entity.PageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library layer's routing (ARouter) and paging (Paging 3) as the lorritro screens use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryLayerTest {

    @Route(path = "/test/fragment/routed")
    public static class RoutedFragment extends Fragment {
    }

    @Test
    public void routesOpenTheirActivityAndMakeTheirFragment() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter.init must run before any build call; with no context passed to navigation, the
        // start goes through the application, whose shadow records the intent read below.
        ARouter.init(app);
        ARouter.getInstance().build("/test/activity/routed").withString("ENTER_ID", "n7").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoutedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("n7", started.getStringExtra("ENTER_ID"));

        // the @Autowired field is filled by the injector class
        RoutedActivity activity = Robolectric.buildActivity(RoutedActivity.class, started).get();
        // buildActivity without setup runs no lifecycle step, so inject is called directly to fill
        // entryId from the intent's ENTER_ID extra.
        ARouter.getInstance().inject(activity);
        assertEquals("n7", activity.entryId);

        // A fragment route returns a new instance from navigation, with the withInt value placed
        // in its arguments.
        Object fragment = ARouter.getInstance().build("/test/fragment/routed").withInt("ENTER_TYPE", 18151).navigation();
        assertTrue(fragment instanceof RoutedFragment);
        assertEquals(18151, ((Fragment) fragment).requireArguments().getInt("ENTER_TYPE"));
        // a path that nothing defines leads nowhere
        assertEquals(null, ARouter.getInstance().build("/test/activity/none").navigation());
    }

    /** Shows strings; item() reads a row as binding it does. */
    static class Rows extends PagingDataAdapter<String, RecyclerView.ViewHolder> {
        Rows() {
            super(new DiffUtil.ItemCallback<String>() {
                @Override public boolean areItemsTheSame(@NonNull String a, @NonNull String b) { return a.equals(b); }
                @Override public boolean areContentsTheSame(@NonNull String a, @NonNull String b) { return a.equals(b); }
            });
        }
        /**
         * getItem counts as an access, so it can make the adapter request more data near the edge
         * of what is loaded.
         */
        String item(int position) { return getItem(position); }
        @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }
        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }
    }

    @Test
    public void pagedListLoadsItsNextPageNearTheEnd() throws Exception {
        List<Integer> asked = new ArrayList<>();
        // PagingConfig(pageSize 2, prefetchDistance 1, no placeholders, initialLoadSize 2) loads
        // page 1 first, and reading a row within one row of the end asks for the next page.
        Pager<Integer, String> pager = new Pager<>(new PagingConfig(2, 1, false, 2), null,
                () -> new ClearPagingSource<String>((page, rows, cont) -> {
                    // Page 1 returns a and b with a next page; any later page returns c alone and
                    // reports no next page, so the list is expected to stop at pages 1 and 2.
                    asked.add(page);
                    PageList<String> list = new PageList<>();
                    list.setList(page == 1 ? Arrays.asList("a", "b") : Arrays.asList("c"));
                    list.setHasNextPage(page == 1);
                    list.setNextPage(page + 1);
                    ClearResponse<PageList<String>> response = new ClearResponse<>();
                    response.setData(list);
                    return response;
                }));
        // runBlocking with FlowKt.first calls the suspend API from Java and takes one PagingData
        // from the pager's flow.
        @SuppressWarnings("unchecked")
        PagingData<String> data = (PagingData<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(pager.getFlow(), cont));
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        // The one-element array lets the owner lambda return the registry that is being built from
        // it.
        lifecycle[0] = new LifecycleRegistry((LifecycleOwner) () -> lifecycle[0]);

        Rows rows = new Rows();
        rows.submitData(lifecycle[0], data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getItemCount());

        // Position 1 is the last loaded row and lies within the prefetch distance of 1, so page 2
        // is requested; its one row brings the count to 3.
        rows.item(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), asked);
        assertEquals(3, rows.getItemCount());
        assertEquals("c", rows.peek(2));
    }
}
