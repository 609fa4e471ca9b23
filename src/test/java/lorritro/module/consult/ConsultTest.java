/*
 * Drives the consult module's view models, order list adapter, detail fragment and doctor profile
 * against the Backend started before each test, logged in with one registered account. Each test
 * builds its screen in a bare AppCompatActivity and lets the view models fetch over
 * RetrofitClient. It then polls with Backend.await until the asynchronously loaded data reaches a
 * LiveData or a view, and only then asserts. Views and test code take the view models from
 * ViewModelProvider(activity), so they share one ConsultManageVM or DoctorShowVM instance per
 * test.
 */
package lorritro.module.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.Backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import lorritro.api.consult.entity.OrderItem;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.consult.adapter.CommentAdapter;
import lorritro.module.consult.adapter.ConsultListAdapter;
import lorritro.module.consult.databinding.FragmentConsultDetailBinding;
import lorritro.module.consult.databinding.FragmentDoctorShowBinding;
import lorritro.module.consult.databinding.FragmentTimeInformBinding;
import lorritro.module.consult.ui.find.TimeInformFragment;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;
import lorritro.module.consult.viewmodel.ConsultManageVM;
import lorritro.module.consult.viewmodel.DoctorShowVM;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consult screens against the backend stand-in, logged in as the owner of its sample orders. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * Rebuilt in logIn for every test, so each test gets a fresh activity and fresh
     * activity-scoped view models.
     */
    private AppCompatActivity activity;

    @Before
    public void logIn() throws IOException {
        // Backend.start runs before any request is sent, since the register and login posts below
        // go to ApiHostProvider.getApiHost().
        Backend.start();
        // RetrofitClient is set up with the application first; getCallFactory is then used to send
        // plain OkHttp requests outside any Retrofit service.
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication());
        // The same phone and password are posted to register, then to login. execute() is
        // synchronous, so login has finished before the activity is built. Each response is only
        // closed and its status is not checked, so a register call for an account that already
        // exists does not stop the login.
        for (String path : new String[]{"register", "login"}) {
            FormBody form = new FormBody.Builder().add("phone", "13900000013").add("password", "secret1").build();
            RetrofitClient.getCallFactory().newCall(new Request.Builder()
                    .url(ApiHostProvider.getApiHost() + path).post(form).build()).execute().close();
        }
        // setup() moves the activity through create, start and resume, so observers registered on
        // it in the tests are active at once.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Maps a loaded list to its order ids in list order, for comparison with Arrays.asList; it
     * calls getValue() directly, so callers await the load before using it.
     */
    private static List<String> ids(LiveData<List<OrderItem>> orders) {
        List<String> ids = new ArrayList<>();
        for (OrderItem o : orders.getValue()) ids.add(o.getId());
        return ids;
    }

    @Test
    public void orderListsHoldTheOrdersOfTheirStates() throws InterruptedException {
        ConsultManageVM vm = new ViewModelProvider(activity).get(ConsultManageVM.class);
        List<LiveData<List<OrderItem>>> lists = Arrays.asList(vm.getNotPayConsult(), vm.getIngConsult(),
                vm.getEndConsult(), vm.getCancelConsult(), vm.getComplaintConsult());
        // A no-op observer keeps each of the five lists active while the test waits; the values
        // are read later through getValue.
        for (LiveData<List<OrderItem>> l : lists) l.observe(activity, x -> { });
        // Only the complaint list, the last of the five, is awaited; the asserts below expect the
        // other four to be loaded by then too.
        Backend.await(() -> vm.getComplaintConsult().getValue() != null);

        // The seven sample orders c1 to c7 each land in exactly one state list, and the expected
        // order inside a list is the order the view model delivers.
        assertEquals(Arrays.asList("c2"), ids(vm.getNotPayConsult()));
        assertEquals(Arrays.asList("c4", "c5"), ids(vm.getIngConsult()));
        assertEquals(Arrays.asList("c6"), ids(vm.getEndConsult()));
        assertEquals(Arrays.asList("c1", "c3"), ids(vm.getCancelConsult()));
        assertEquals(Arrays.asList("c7"), ids(vm.getComplaintConsult()));

        // the unpaid list as its rows show it: state, and only the buttons of that state
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ConsultListAdapter adapter = new ConsultListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The adapter gets the single loaded unpaid order, c2; the await below lets the
        // RecyclerView lay out its row before views are looked up.
        adapter.setList(vm.getNotPayConsult().getValue());
        // getChildCount counts laid-out rows, so 1 means the c2 row has been bound.
        Backend.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(AppResources.ViewIds.order_state)).getText().toString());
        assertEquals("王敏", ((TextView) row.findViewById(AppResources.ViewIds.doctor_name)).getText().toString());
        // In the unpaid state only order_state2_button shows; the state-5 button and the comment
        // button are hidden.
        assertEquals(View.VISIBLE, row.findViewById(AppResources.ViewIds.order_state2_button).getVisibility());
        assertEquals(View.GONE, row.findViewById(AppResources.ViewIds.order_state5_button).getVisibility());
        assertEquals(View.GONE, row.findViewById(AppResources.ViewIds.order_comment_button).getVisibility());
    }

    @Test
    public void orderDetailShowsTheCardOfItsState() throws InterruptedException {
        ConsultDetailFragment fragment = new ConsultDetailFragment();
        Bundle args = new Bundle();
        // The ENTER_ID argument picks the ended order c6 as the one the fragment loads.
        args.putString("ENTER_ID", "c6");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView below already returns its
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentConsultDetailBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        // The ended status text appearing means the order has loaded and been bound.
        Backend.await(() -> "已结束".contentEquals(binding.statusText.getText()));

        // Only the card for the current state is visible: the finished card shows and the unpaid
        // and cancel cards are gone.
        assertEquals(View.VISIBLE, binding.overBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.noPayBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.cancelBinding.getRoot().getVisibility());
        // The included cards reuse shared ids from AppResources.ViewIds, so the same id can occur
        // in several cards; these checks tie each binding field to its id.
        assertEquals(AppResources.ViewIds.time_text, binding.cancelBinding.cancelTimeText.getId());
        assertEquals(AppResources.ViewIds.status_text, binding.cancelBinding.cancelStatusText.getId());
        assertEquals(AppResources.ViewIds.name_text, binding.payCancelBinding.nameText.getId());
        assertEquals(AppResources.ViewIds.note_text, binding.payCancelBinding.noteText.getId());
        assertEquals("已结束的咨询", binding.orderNameText.getText().toString());
        assertEquals("王敏", binding.doctorNameText.getText().toString());
        assertEquals("张三", binding.patientNameText.getText().toString());
        assertEquals("45岁", binding.ageText.getText().toString());
        // A price of 30 is shown with a currency sign and two decimals, as ¥30.00.
        assertEquals("¥30.00", binding.priceText.getText().toString());
        assertEquals("评价", binding.overBinding.actionButton.getText().toString());

        // another order: the unpaid card replaces the finished one
        new ViewModelProvider(activity).get(ConsultManageVM.class).setAtOrderId("c2");
        Backend.await(() -> "待支付".contentEquals(binding.statusText.getText()));
        assertEquals(View.VISIBLE, binding.noPayBinding.getRoot().getVisibility());
        assertEquals(View.GONE, binding.overBinding.getRoot().getVisibility());

        // rating the finished order: once refreshed, its card's button says so and is off
        ConsultManageVM vm = new ViewModelProvider(activity).get(ConsultManageVM.class);
        // The test switches back to c6 and waits for its finished card, so the comment is
        // committed for c6.
        vm.setAtOrderId("c6");
        Backend.await(() -> binding.overBinding.getRoot().getVisibility() == View.VISIBLE);
        // commitComment takes a Kotlin function returning Unit. Its callback asks for a refresh,
        // and the button's rated text and disabled state are only checked once that refresh has
        // been bound.
        vm.commitComment("医生很专业", response -> {
            vm.requestRefresh();
            return Unit.INSTANCE;
        });
        Backend.await(() -> "已评价".contentEquals(binding.overBinding.actionButton.getText()));
        assertFalse(binding.overBinding.actionButton.isEnabled());
    }

    @Test
    public void doctorProfilePagesItsComments() throws InterruptedException {
        // The profile layout is inflated directly and wired to the view model and lifecycle owner
        // by hand, so its binding expressions follow DoctorShowVM's LiveData.
        FragmentDoctorShowBinding binding = FragmentDoctorShowBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        DoctorShowVM vm = new ViewModelProvider(activity).get(DoctorShowVM.class);
        binding.setViewModel(vm);
        binding.setLifecycleOwner(activity);
        CommentAdapter comments = new CommentAdapter(Glide.with(activity));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(comments);
        // The doctor's comment flow is turned into LiveData, and each PagingData it emits is
        // submitted to the paging adapter under the activity's lifecycle.
        FlowLiveDataConversions.asLiveData(vm.getDoctorComment())
                .observe(activity, page -> comments.submitData(activity.getLifecycle(), page));
        // The time notice is added before the doctor id is set, so it has to pick up the doctor's
        // name after the profile loads rather than when it is created.
        TimeInformFragment notice = new TimeInformFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice).commitNow();
        FragmentTimeInformBinding noticeBinding = DataBindingUtil.getBinding(notice.requireView());
        // Setting the doctor id starts the profile and comment loads; everything above only wires
        // up observers.
        vm.getDoctorId().setValue("d1");

        // Both the name and all 12 comments must be present; comments come newest first, so item 0
        // is the twelfth comment and item 11 the first.
        Backend.await(() -> "王敏".contentEquals(binding.nameText.getText()) && comments.getItemCount() == 12);
        assertEquals("北京耳鼻喉医院", binding.hospitalText.getText().toString());
        assertTrue(binding.chatButton.isEnabled());
        // For this doctor chat is enabled and calling is not.
        assertFalse(binding.callButton.isEnabled());
        assertEquals("第12条评价：医生很耐心", comments.peek(0).getContent());
        assertEquals("第1条评价：医生很耐心", comments.peek(11).getContent());
        // the time notice, open before the profile loaded, takes its title from it
        Backend.await(() -> "王敏".contentEquals(noticeBinding.titleText.getText()));
    }
}
