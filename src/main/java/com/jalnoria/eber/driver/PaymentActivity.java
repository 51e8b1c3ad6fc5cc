/*
 * Shows the driver's saved payment cards, wallet balance and payment gateways, and lets the driver
 * add a card or top up the wallet from the selected card. onCreate binds the views, builds the
 * card list and gateway spinner over lists owned by the activity, then calls loadCards. Each
 * server request posts a JSON body with the user id and session token, shows a progress dialog and
 * is answered by a callback subclass of ApiCallback. A successful get-cards reply refills the
 * shared lists in place and picks the default card, while other successful calls reload the cards.
 * The wallet panel is a two-step form: the first tap on the submit text opens it, and the second
 * tap sends the amount.
 */
package com.jalnoria.eber.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.CardAdapter;
import com.jalnoria.eber.driver.adapter.PaymentGatewayAdapter;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Card;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.network.ApiClient;
import com.jalnoria.eber.driver.network.ApiInterface;
import com.jalnoria.eber.driver.utils.AppLog;
import com.jalnoria.eber.driver.utils.Utils;
import com.gaadhsiiyedriver.driver.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseAppCompatActivity {

    MyFontTextView walletAmountText;
    CardAdapter cardAdapter;
    private Card selectedCard;
    /**
     * Filled only by GetCardsCallback, using clear and addAll on this same list so that
     * gatewayAdapter, which was built from it, stays bound to the data.
     */
    ArrayList<PaymentGateway> gateways;
    /**
     * Position last chosen in the gateway spinner, written by PaymentGatewaySelectedListener; it
     * stays 0 until a selection event arrives.
     */
    int selectedIndex = 0;
    boolean isProcessing = false;
    PaymentGatewayAdapter gatewayAdapter;
    private LinearLayoutManager layoutManager;
    private MyFontEdittextView walletAmountInput;
    private MyFontButton walletHistoryButton;
    private RecyclerView cardRecyclerView;
    private MyTitleFontTextView noItemText;
    private MyFontButton addCardButton;
    private MyFontTextView submitWalletText;
    private LinearLayout walletPanel, addButtonPanel;
    private Spinner gatewaySpinner;
    /**
     * Created in onCreate before setupCardRecycler so the adapter receives a non-null list;
     * GetCardsCallback later refills this same object rather than replacing it.
     */
    ArrayList<Card> cards;

    private void initGatewaySpinner() {
        gateways = new ArrayList<>();
        gatewayAdapter = new PaymentGatewayAdapter(this, gateways);
        gatewaySpinner.setAdapter(gatewayAdapter);
        // The listener is a static nested class holding the activity explicitly, and it only
        // records the chosen position.
        gatewaySpinner.setOnItemSelectedListener(new PaymentGatewaySelectedListener(this));

    }

    final void showPaymentPendingDialog() {
        new PaymentPendingDialog(this,
                this, getResources().getString(R.string.text_payment_pending),
                getResources().getString(R.string.error_code_464), getResources().getString(R.string.text_email), getResources().getString(R.string.text_cancel)).show();
    }

    /**
     * Requests the card list, gateways and wallet balance; the reply is handled by
     * GetCardsCallback, which needs cardAdapter, gatewayAdapter and walletAmountText to be set, so
     * it may only run after onCreate has bound them.
     */
    private void loadCards() {
        Utils.showCustomProgressDialog(
                this,
                getResources().getString(R.string.msg_waiting_for_getting_credit_cards),
                false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());

            ApiClient.getClient().create(ApiInterface.class)
                    .getCards(ApiClient.makeJSONRequestBody(jsonObject)).enqueue(new GetCardsCallback(this));
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    private void openWalletHistory() {
        startActivity(new Intent(this, WalletHistoryActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void setupCardRecycler() {
        layoutManager = new LinearLayoutManager(this);
        cardRecyclerView = findViewById(R.id.card_recycler_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when only the adapter's items
        // change.
        cardRecyclerView.setHasFixedSize(true);
        cardRecyclerView.setLayoutManager(layoutManager);
        // PaymentCardAdapter marks a row as selected by comparing it with selectedCard, so every
        // selection change must be followed by notifyDataSetChanged, as selectCard does.
        cardAdapter = new PaymentCardAdapter(this, this, cards);
        cardRecyclerView.setAdapter(cardAdapter);

    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used when starting AddCardActivity
        if (requestCode == 33 && resultCode == RESULT_OK) {
            loadCards();
        }

    }

    @Override
    public void onBackPressed() {
        Utils.hideSoftKeyboard(this);
        // When the wallet panel is open, back only closes it and keeps the activity, so one press
        // dismisses the form and a second press leaves the screen.
        if (walletPanel.getVisibility() == View.VISIBLE) {
            setWalletPanelVisible(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddCard:
                startActivityForResult(
                        new Intent(this, AddCardActivity.class),
                        33);
                break;
            // The same view does two things: while the panel is hidden a tap only opens it, and
            // while it is shown a tap validates the amount and submits it.
            case R.id.tvSubmitWalletAmount:
                if (walletPanel.getVisibility() == View.VISIBLE) {
                    hideKeyBoard();
                    try {
                        if (selectedCard != null) {
                            // Rejects an empty field and the exact text "0"; text such as "0.0"
                            // passes this check, and text that is not a number, such as "abc",
                            // makes Double.valueOf throw, which the catch below turns into the
                            // same toast.
                            if (!TextUtils.isEmpty(walletAmountInput.getText()
                                    .toString())
                                    && !TextUtils.equals(walletAmountInput
                                    .getText().toString(), "0")) {
                                // For example, "12.5" with a selected card whose id is "c1" sends
                                // wallet 12.5, card_id "c1" and an empty payment_token.
                                addWalletAmount(
                                        Double.valueOf(walletAmountInput
                                                .getText().toString()),
                                        "", selectedCard.getId());
                            } else {
                                Utils.showToast(getResources()
                                                .getString(
                                                        R.string.msg_plz_enter_valid),
                                        this);
                            }
                        } else {
                            Utils.showToast(getResources()
                                    .getString(
                                            R.string.msg_plz_add_credit_card),
                                    this);
                        }
                    } catch (NumberFormatException e) {
                        Utils.showToast(getResources().getString(
                                        R.string.msg_plz_enter_valid), this);
                    }
                } else {
                    setWalletPanelVisible(true);
                }
                break;
            case R.id.btnWalletHistory:
                openWalletHistory();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initToolBar();
        setTitleOnToolbar(getResources().getString(R.string.text_payments));
        setToolbarBackgroundAndElevation(false, R.color.color_white, R.dimen.toolbar_elevation);
        noItemText = findViewById(R.id.tvNoItem);
        addCardButton = findViewById(R.id.btnAddCard);
        addCardButton.setOnClickListener(this);
        walletAmountText = findViewById(R.id.tvWalletAmount);
        submitWalletText = findViewById(R.id.tvSubmitWalletAmount);
        submitWalletText.setOnClickListener(this);
        walletPanel = findViewById(R.id.llSubmitWalletAmount);
        walletAmountInput = findViewById(R.id.etWalletAmount);
        gatewaySpinner = findViewById(R.id.spinnerPaymentGateWay);
        walletHistoryButton = findViewById(R.id.btnWalletHistory);
        addButtonPanel = findViewById(R.id.llAddButton);
        walletHistoryButton.setOnClickListener(this);
        // Must come before setupCardRecycler, and views must be bound before loadCards, because
        // the callback touches the list, both adapters and the wallet text.
        cards = new ArrayList<>();
        setupCardRecycler();
        initGatewaySpinner();
        loadCards();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered again on every resume, not only once in onCreate.
        setConnectionListener(this);
        setStateListener(this);

    }

    /**
     * Showing the panel clears any earlier amount and focuses the input, hides the balance text
     * and relabels the button Submit; hiding it restores the balance and the Add label.
     */
    final void setWalletPanelVisible(boolean visible) {
        if (visible) {
            walletPanel.setVisibility(View.VISIBLE);
            walletAmountInput.getText().clear();
            walletAmountInput.requestFocus();
            walletAmountText.setVisibility(View.GONE);
            submitWalletText.setText(R.string.text_submit);
        } else {
            walletPanel.setVisibility(View.GONE);
            walletAmountText.setVisibility(View.VISIBLE);
            submitWalletText.setText(R.string.text_add);
        }
    }

    /**
     * Toggles between the card list and the "no item" text; GetCardsCallback passes true only when
     * at least one card came back.
     */
    private void setCardListVisible(boolean visible) {
        if (visible) {
            noItemText.setVisibility(View.GONE);
            cardRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noItemText.setVisibility(View.VISIBLE);
            cardRecyclerView.setVisibility(View.GONE);

        }
    }

    private void setDefaultCard(String id) {
        Utils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_loading), false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("card_id", id);
            jsonObject.put("token", preferenceHelper.getSessionToken());

            // On success, DefaultCardCallback falls back to ApiCallback's default onSuccess, so
            // the card list is fetched again to show the new default.
            ApiClient.getClient().create(ApiInterface.class).selectCard(ApiClient.makeJSONRequestBody(jsonObject)).enqueue(new DefaultCardCallback(this));
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * index must be a valid position in cards; otherwise cards.get throws
     * IndexOutOfBoundsException before any request is sent.
     */
    private void deleteCard(int index) {
        Utils.showCustomProgressDialog(this,
                getResources().getString(R.string.msg_waiting_for_delete_card),
                false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("card_id", cards.get(index).getId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("user_id", preferenceHelper.getUserId());
            ApiClient.getClient()
                    .create(ApiInterface.class)
                    .deleteCard(ApiClient.makeJSONRequestBody(jsonObject))
                    .enqueue(new DeleteCardCallback(this, index));
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * paymentToken is sent as given; the onClick path passes an empty string and the card id of
     * selectedCard.
     */
    private void addWalletAmount(double amount, String paymentToken,
                                 String cardId) {
        Utils.showCustomProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 11);
            jsonObject.put("wallet", amount);
            jsonObject.put("card_id", cardId);
            jsonObject.put("payment_token", paymentToken);
            jsonObject.put("user_id", preferenceHelper.getUserId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            ApiClient.getClient().create(ApiInterface.class).addWalletAmount(ApiClient.makeJSONRequestBody(jsonObject)).enqueue(new AddWalletAmountCallback(this));
        } catch (JSONException e) {
            AppLog.handleException("ViewPaymentActivity", e);
        }
    }

    /**
     * Keeps a reference to the list element itself, because PaymentCardAdapter compares by
     * identity, not by equality.
     */
    private void selectCard(int position) {
        selectedCard = cards.get(position);
        cardAdapter.notifyDataSetChanged();
    }

    private void confirmDeleteCard(int position) {
        new DeleteCardDialog(this,
                this, getResources().getString(R.string.text_delete_card),
                getResources().getString(R.string.msg_are_you_sure), getResources()
                .getString(R.string.text_ok), getResources().getString(
                R.string.text_cancel), position).show();
    }

    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void refresh() {
        refreshView();
    }

    @Override
    public void setEmptyState(boolean visible) {
        if (visible) {
            showEmptyStateView();
        } else {
            hideEmptyStateView();
        }
    }

    @Override
    public void reload() {
        reloadView();
    }

    /**
     * Shared Retrofit callback: any HTTP reply turns off the loading view, then a non-null body
     * whose isSuccess is true goes to onSuccess and anything else shows the request-failed toast.
     */
    static class ApiCallback<T extends IsSuccessResponse> implements Callback<T> {
        final PaymentActivity activity;

        ApiCallback(PaymentActivity activity) {
            this.activity = activity;
        }

        /**
         * By default a successful call reloads the cards, so set-default, delete and wallet top-up
         * all refresh the list, balance and gateways through loadCards.
         */
        void onSuccess(T response) {
            activity.loadCards();
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            activity.setLoading(false);
            T body = response.body();
            if (body != null && body.isSuccess()) {
                onSuccess(body);
            } else {
                Utils.showToast(activity.getString(R.string.msg_request_failed), activity);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            activity.setLoading(false);
            AppLog.handleException("ViewPaymentActivity", t);
            Utils.showToast(activity.getString(R.string.msg_request_failed), activity);
        }
    }

    static class GetCardsCallback extends ApiCallback<CardsResponse> {
        GetCardsCallback(PaymentActivity activity) {
            super(activity);
        }

        /**
         * Overrides the default reload; without it every successful fetch would call loadCards
         * again and loop without end.
         */
        @Override
        void onSuccess(CardsResponse response) {
            activity.cards.clear();
            activity.cards.addAll(response.getCards());
            activity.cardAdapter.notifyDataSetChanged();
            activity.gateways.clear();
            activity.gateways.addAll(response.getGateways());
            activity.gatewayAdapter.notifyDataSetChanged();
            // Joins the two values with a space, for example wallet 150 and currency "USD" give
            // "150 USD".
            activity.walletAmountText.setText(response.getWallet() + " " + response.getCurrency());
            // Every default card is selected in turn, so if several are marked default the last
            // one wins; if none is, selectedCard keeps its earlier object, which after a refill is
            // no longer in cards and matches no row.
            for (int i = 0; i < activity.cards.size(); i++) {
                if (activity.cards.get(i).isDefault()) {
                    activity.selectCard(i);
                }
            }
            activity.setCardListVisible(!activity.cards.isEmpty());
        }
    }

    static class DefaultCardCallback extends ApiCallback<IsSuccessResponse> {
        DefaultCardCallback(PaymentActivity activity) {
            super(activity);
        }
    }

    static class DeleteCardCallback extends ApiCallback<IsSuccessResponse> {
        DeleteCardCallback(PaymentActivity activity, int index) {
            super(activity);
        }
    }

    static class AddWalletAmountCallback extends ApiCallback<IsSuccessResponse> {
        AddWalletAmountCallback(PaymentActivity activity) {
            super(activity);
        }
    }

    static class PaymentCardAdapter extends CardAdapter {
        private final PaymentActivity activity;

        PaymentCardAdapter(Context context, PaymentActivity activity, ArrayList<Card> cards) {
            super(context, cards);
            this.activity = activity;
        }

        @Override
        protected boolean isSelected(Card card) {
            // Reference comparison: a card counts as selected only if it is the very object stored
            // in selectedCard, which is why selectCard stores elements taken from cards.
            return card == activity.selectedCard;
        }
    }

    static class PaymentGatewaySelectedListener implements AdapterView.OnItemSelectedListener {
        private final PaymentActivity activity;

        PaymentGatewaySelectedListener(PaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only records the position; onNothingSelected below leaves the previous value in
            // place.
            activity.selectedIndex = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    static class DeleteCardDialog extends AlertDialog {
        DeleteCardDialog(Context context, PaymentActivity activity, String title, String message,
                         String positive, String negative, int position) {
            super(context);
        }
    }

    static class PaymentPendingDialog extends AlertDialog {
        PaymentPendingDialog(Context context, PaymentActivity activity, String title, String message,
                             String positive, String negative) {
            super(context);
        }
    }
}
