/*
 * A shop card that lists goods with a search filter, running totals and an order button. loadData
 * fetches the goods and keeps the results in data, which holds the minimum-order and delivery
 * thresholds. On each selection change, the adapter's callback recomputes the item sum, payment
 * sum, count, delivery fee and complite_msg. The order button reads complite_msg: if it is empty,
 * addFactor builds a request from the selected quantities and opens the factor dialog; otherwise
 * the message is shown.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResFactorInfoDto;
import ir.normeno.dto.ResGoodsGaListDto;
import ir.normeno.dto.request.ReqFactorAddDto;
import ir.normeno.dto.request.ReqGoodsListDto;
import ir.normeno.fragment.adapter.AdapterWpBuyGoodsRecycler;
import ir.normeno.fragment.dialog.DialogFactorInfo;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentWpBuyGoods extends BaseCardFragment {
    SearchView search;
    AdapterWpBuyGoodsRecycler adapter_recycler;
    RecyclerView recyclerView;
    TextView sum_item_factor, sum_payment_factor, number_item, delivery_price, min_reguest;
    LinearLayout min_reguest_lay;
    RippleButton complate_factor;
    /**
     * Null or empty means an order may be placed; it holds the minimum-order error while the item
     * sum is below the minimum, and it is reset on every change.
     */
    String complite_msg;

    /**
     * Null until loadData succeeds; while null, onChange updates the totals but skips the minimum
     * and delivery checks.
     */
    ResGoodsGaListDto.ResultsModelItem data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_wp_buy_goods, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        search = (SearchView) getView().findViewById(R.id.card_fragment_wp_buy_goods_search);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_wp_buy_goods_list);
        sum_item_factor = (TextView) getView().findViewById(R.id.card_fragment_wp_buy_goods_sum_item_factor);
        sum_payment_factor = (TextView) getView().findViewById(R.id.card_fragment_wp_buy_goods_sum_payment_factor);
        number_item = (TextView) getView().findViewById(R.id.card_fragment_wp_buy_goods_number_item);
        delivery_price = (TextView) getView().findViewById(R.id.card_fragment_wp_buy_goods_delivery_price);
        min_reguest = (TextView) getView().findViewById(R.id.card_fragment_wp_buy_goods_min_request);
        min_reguest_lay = (LinearLayout) getView().findViewById(R.id.card_fragment_wp_buy_goods_min_request_lay);


        adapter_recycler = new AdapterWpBuyGoodsRecycler(new AdapterWpBuyGoodsRecycler.OnChangeListener() {
            @Override
            public void onChange() {
                // The minimum and free-delivery rules below compare against the item sum, not the
                // payment sum.
                Long sum = adapter_recycler.getSumItemsFactor();
                Long sum_payment = adapter_recycler.getSumPaymentFactor();
                sum_item_factor.setText(StringUtil.connecteToToman(sum));
                sum_payment_factor.setText(StringUtil.connecteToToman(sum_payment));
                number_item.setText(String.valueOf(adapter_recycler.getSelectedCountItem()));
                complite_msg = null;
                if (data != null) {
                    // Example: with a minimum of 50000, a sum of 30000 shows the notice and sets
                    // the message, while 60000 hides it and leaves the message null.
                    if (sum < data.getMinFactorPrice()) {
                        min_reguest_lay.setVisibility(View.VISIBLE);
                        complite_msg = getString(R.string.min_request_factor_error, StringUtil.connecteToToman(data.getMinFactorPrice()));
                    } else {
                        min_reguest_lay.setVisibility(View.GONE);
                    }
                    // Example: with a threshold of 200000, a sum of 250000 shows a delivery fee of
                    // 0, while 150000 shows the server's delivery price.
                    if (sum < data.getMinFreeDeliveryPrice()) {
                        delivery_price.setText(StringUtil.connecteToToman(data.getDeliveryPrice()));
                    } else {
                        delivery_price.setText(StringUtil.connecteToToman(0L));
                    }
                }

            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                adapter_recycler.getFilter().filter(newText);
                return false;
            }
        });
        // These steps expand the search field with its hint, drop focus and start from an empty
        // query, so the list begins unfiltered.
        search.setActivated(true);
        search.setQueryHint(HelperContext.getCurContext().getString(R.string.cardf_wp_buy_goods_search));
        search.onActionViewExpanded();
        search.setIconified(false);
        search.clearFocus();
        search.setQuery("", false);

        complate_factor = (RippleButton) getView().findViewById(R.id.card_fragment_wp_buy_goods_complate_factor);
        complate_factor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(complite_msg)) {
                    addFactor();

                } else {
                    NotificationMgr.getInstance().dialog("INFO", complite_msg);
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter_recycler);

        // Called last, so results arrive at an adapter and views that are already wired.
        loadData();

    }


    private void addFactor() {
        List<ReqFactorAddDto.modelItems> items = new ArrayList<>();

        // Each selected goods item maps to its quantity and becomes one request line with the
        // item's uid.
        for (Map.Entry<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem, Long> i : adapter_recycler.getSelectedItem().entrySet()) {
            items.add(new ReqFactorAddDto.modelItems(i.getKey().getUid(),i.getValue()));
        }

        // The other constructor fields are sent as empty strings and 0, and the total is the
        // adapter's payment sum.
        ReqFactorAddDto req = new ReqFactorAddDto("", 0L, "", "", "", adapter_recycler.getSumPaymentFactor(), items);

        DialogFactorInfo dialogFactorInfo = new DialogFactorInfo(HelperContext.getCurContext(), req, new DialogFactorInfo.OnOrderListener() {
            @Override
            public void onOrderClick(ResFactorInfoDto.ResultsModelItem item) {
                // This activity is finished first, so the result dialog is built on the main
                // activity instead.
                getActivity().finish();
                new DialogFactorInfo(HelperContext.getMainActivity(), item).show();
            }
        });

        dialogFactorInfo.show();

    }


    private void loadData() {
        Call<ResGoodsGaListDto> caller = ApiIntermediate.goodsList(new ReqGoodsListDto(""));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResGoodsGaListDto>>() {
            @Override
            public void afterSuccess(Response<ResGoodsGaListDto> resGoodsListDtoResponse) {
                ResGoodsGaListDto body = resGoodsListDtoResponse.body();
                if (body.getResults() != null) {
                    data = body.getResults();
                    adapter_recycler.swapItems(data.getGoods().getItems());
                    // The adapter receives the free-delivery threshold and the delivery fee along
                    // with the goods.
                    adapter_recycler.setDeliveryPrice(data.getMinFreeDeliveryPrice(), data.getDeliveryPrice());
                    min_reguest.setText(StringUtil.connecteToToman(data.getMinFactorPrice()));
                    // Shows the full delivery fee before anything is selected.
                    delivery_price.setText(StringUtil.connecteToToman(data.getDeliveryPrice()));
                }
            }

            @Override
            public void afterFailed(Response<ResGoodsGaListDto> resGoodsListDtoResponse) {

            }
        });
    }

    @Override
    public String getState() {
        // This card reports no default state text.
        return null;
    }

}
