/*
 * Robolectric tests for the payment screen, run against a local Python stub server started for
 * each test. open launches the stub and blocks until its first output line so the server is up
 * before any request. It then builds the activity from the app's launch intent. waitFor pumps the
 * main looper between short sleeps, because Retrofit replies are posted there. After each test the
 * stub process is destroyed and awaited.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gaadhsiiyedriver.driver.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private Process stub;

    private PaymentActivity open() throws Exception {
        stub = new ProcessBuilder("python3", "-B", "-c",
                "import sys; sys.path[0]='stubs'; import server; server.main()")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(PaymentActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, pass before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stopStub() throws InterruptedException {
        stub.destroy();
        stub.waitFor();
    }

    @Test
    public void opensWithTheSavedCards() throws Exception {
        PaymentActivity activity = open();
        assertEquals("Payments", activity.getSupportActionBar().getTitle());
        // The loading dialog must be open right after setup, before the cards arrive.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !activity.cards.isEmpty());
        assertFalse(loading.isShowing());
        RecyclerView list = activity.findViewById(R.id.card_recycler_view);
        RadioButton first = (RadioButton) list.getChildAt(0);
        assertEquals("**** 4242", first.getText().toString());
        // The stub's first card is expected to be the selected one.
        assertTrue(first.isChecked());
        RadioButton second = (RadioButton) list.getChildAt(1);
        // A raw press and release is used instead of performClick. The row is not clickable, so it
        // must stay unchecked.
        second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isChecked());
        // The wallet text joins the amount and currency with a space, and a zero balance prints as
        // 0.0.
        assertEquals("0.0 USD", activity.walletAmountText.getText().toString());
        assertEquals(2, activity.gatewayAdapter.getCount());
        // The no-items view stays hidden while cards exist.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoItem).getVisibility());
    }

    @Test
    public void upAndBackCloseTheWalletPanelBeforeLeaving() throws Exception {
        PaymentActivity activity = open();
        View panel = activity.findViewById(R.id.llSubmitWalletAmount);
        activity.findViewById(R.id.tvSubmitWalletAmount).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child. Clicking it should close the open panel
        // without leaving the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        // With the panel already closed, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingAGatewayRecordsItsPosition() throws Exception {
        PaymentActivity activity = open();
        // Waits for both gateways so that the spinner has a position 1 to select.
        waitFor(() -> activity.gatewayAdapter.getCount() == 2);
        activity.findViewById(R.id.tvSubmitWalletAmount).performClick();
        ((Spinner) activity.findViewById(R.id.spinnerPaymentGateWay)).setSelection(1);
        // Idling lets the spinner's selection callback run before the index is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedIndex);
    }
}
