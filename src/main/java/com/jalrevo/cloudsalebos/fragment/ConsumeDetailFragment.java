/*
 * Shows a member's purchase history. setData or onCreateView starts query, which fetches detail
 * rows for the typed date range into details. show rebuilds the visible rows and totals from
 * details every time it runs. details is the shared state: query replaces it, show only reads it,
 * and DetailAdapter renders whatever list and mode show last gave it. Views exist only between
 * onCreateView and onDestroyView, so setData checks bt_query before touching them, and a member
 * set earlier is queried once the view is created.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.SaleMemberDetail;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会员页的消费明细：会员在一段日期内买的商品，可按品名/编码筛选；勾选汇总时按商品(颜色尺码)合计
 */
public class ConsumeDetailFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView. Touch
     * them only in between.
     */
    EditText et_start_time;
    EditText et_end_time;
    ImageView iv_calendar_start;
    ImageView iv_calendar_end;
    CheckBox cb_gather;
    EditText et_product_info;
    ImageView iv_keybord;
    Button bt_query;
    RecyclerView rv_consume_detail;
    LinearLayout ll_consume_title;
    LinearLayout ll_consume_title_gather;
    View view_line_color;
    View view_line_color_1;
    View view_line_size;
    View view_line_size_1;
    TextView tv_head_color;
    TextView tv_head_color_1;
    TextView tv_head_size;
    TextView tv_head_size_1;
    TextView tv_total_amout;
    TextView tv_total_amt;

    private Unbinder unbinder;
    /**
     * The member whose history is shown. Object identity, not the card number, decides whether
     * setData counts as a change.
     */
    private MemberBean member;
    /**
     * Raw rows from the last accepted response. show filters or groups them into new lists and
     * never alters these objects.
     */
    private List<SaleMemberDetail.ListDTO> details = new ArrayList<>();
    /**
     * Created with the fragment, so it outlives view recreation. Only its list, gather and
     * colorSize fields change.
     */
    private final DetailAdapter adapter = new DetailAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        long now = System.currentTimeMillis();
        // The default range starts 30 days back and ends today, both as yyyy-MM-dd text. query
        // later appends the times of day.
        et_start_time.setText(TimeUtils.getTimeByFormat(TimeUtils.getMuchDayBefore(30), "yyyy-MM-dd"));
        et_end_time.setText(TimeUtils.getTimeByFormat(now, "yyyy-MM-dd"));
        // 颜色尺码列只在颜色尺码版显示
        int colorSize = ToolsUtils.isColorSizeVersion() ? View.VISIBLE : View.GONE;
        // The color and size header cells of both title rows follow the same flag.
        for (View v : new View[]{view_line_color, view_line_color_1, view_line_size, view_line_size_1,
                tv_head_color, tv_head_color_1, tv_head_size, tv_head_size_1}) {
            v.setVisibility(colorSize);
        }
        // Copied into the adapter so each row's color and size cells hide together with the
        // headers.
        adapter.colorSize = colorSize;
        rv_consume_detail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_consume_detail.setAdapter(adapter);
        // Toggling gather only regroups the rows already in details and sends no new request.
        cb_gather.setOnCheckedChangeListener((buttonView, isChecked) -> show());
        // Rebuilds from details kept from an earlier view, or shows empty lists and zero totals on
        // first open.
        show();
        // A member handed over by setData before the view existed is queried now.
        if (member != null) {
            query();
        }
        return view;
    }

    /**
     * 换了会员时清空，再查这个会员的消费
     */
    public void setData(MemberBean member) {
        // Reference comparison: passing the same object again does nothing, while a different
        // object for the same card still clears the list and queries again.
        boolean changed = member != this.member;
        this.member = member;
        if (changed) {
            // Old rows are dropped at once, so the previous member's history is never shown under
            // the new one.
            details = new ArrayList<>();
            // bt_query serves as the test that the views are bound. When it is null nothing is
            // touched, and onCreateView does the show and query later.
            if (bt_query != null) {
                show();
                // A null member only clears the list. No request is sent.
                if (member != null) {
                    query();
                }
            }
        }
    }

    /**
     * Handles the two calendar icons and the query button. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar_start:
                // query reads the dates back as whatever text these fields hold when the button is
                // pressed.
                UIUtils.pickDate(getActivity(), et_start_time);
                break;
            case R.id.iv_calendar_end:
                UIUtils.pickDate(getActivity(), et_end_time);
                break;
            case R.id.bt_query:
                query();
                break;
            default:
                break;
        }
    }


    /**
     * Sends one request for the current member and date range. Its response replaces details only
     * if the member is still the same when it arrives.
     */
    private void query() {
        if (member == null) {
            ToastUtils.showMessage("请先输入会员信息");
            return;
        }
        // The typed dates get whole-day bounds, so equal start and end dates cover that one full
        // day. The text is sent exactly as typed.
        String start = et_start_time.getText().toString().trim() + " 00:00:00";
        String end = et_end_time.getText().toString().trim() + " 23:59:59";
        mContext.showCustomDialog("查询中...");
        // Captured so a late response for an earlier member can be recognized and dropped.
        final MemberBean queried = member;
        // The request runs on the io scheduler and delivers on the main thread. RxLifecycle ends
        // it when the fragment reaches DESTROY, so no callback runs after that.
        RetrofitApi.getApi().getSaleVipDetailList(start, end, member.getVipno(), 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RootDataBean<SaleMemberDetail>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<SaleMemberDetail>>() {
                    @Override
                    public void onSuccess(RootDataBean<SaleMemberDetail> response) {
                        // Closed before the member check, so a discarded response still ends the
                        // loading dialog.
                        mContext.dismissCustomDialog();
                        // A newer setData may have swapped the member while this request ran, and
                        // this response belongs to the old one.
                        if (queried != member) {
                            return;
                        }
                        // A missing data object or list counts as no rows, so show and the toast
                        // below see an empty list rather than null.
                        details = response.getData() == null || response.getData().getList() == null
                                ? new ArrayList<>() : response.getData().getList();
                        show();
                        if (details.isEmpty()) {
                            ToastUtils.showMessage("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // details is left as it was, so the list keeps showing the previous
                        // result.
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("查询消费明细失败");
                    }
                });
    }

    /**
     * 按品名/编码筛选；汇总时同一商品(及颜色尺码)合并数量和金额；底部合计数量和金额
     */
    private void show() {
        // The filter text is read fresh on each call, and an empty key keeps every row.
        String key = et_product_info.getText().toString().trim();
        boolean gather = cb_gather.isChecked();
        // Only one title row is visible at a time, matching the adapter's mode.
        ll_consume_title.setVisibility(gather ? View.GONE : View.VISIBLE);
        ll_consume_title_gather.setVisibility(gather ? View.VISIBLE : View.GONE);
        List<SaleMemberDetail.ListDTO> rows = new ArrayList<>();
        // LinkedHashMap keeps groups in the order their first row appears in details.
        Map<String, SaleMemberDetail.ListDTO> sums = new LinkedHashMap<>();
        double qty = 0;
        double amt = 0;
        for (SaleMemberDetail.ListDTO d : details) {
            // A row matches by a case-sensitive substring of its name or code. A null name or code
            // never matches.
            if (!key.isEmpty() && !contains(d.getProductname(), key) && !contains(d.getProductcode(), key)) {
                continue;
            }
            // Totals sum the filtered rows in both modes, so ticking gather never changes them.
            qty = CalcUtils.add(qty, d.getQty());
            amt = CalcUtils.add(amt, d.getRrprice());
            if (!gather) {
                rows.add(d);
                continue;
            }
            // The group key joins id, color and size with '|'. A null color or size becomes the
            // text null, so such rows still group together. For example, two rows of the same
            // product, red, M, with qty 1 and 2 and amounts 10 and 20 become one row with qty 3
            // and amount 30.
            String id = d.getProductid() + "|" + d.getColorname() + "|" + d.getSizename();
            SaleMemberDetail.ListDTO sum = sums.get(id);
            if (sum == null) {
                // A fresh object per group, so summing never alters the raw rows. Its time and
                // bill number stay unset, which is why the adapter hides those cells in this mode.
                sum = new SaleMemberDetail.ListDTO();
                sum.setProductid(d.getProductid());
                sum.setProductcode(d.getProductcode());
                sum.setProductname(d.getProductname());
                sum.setColorname(d.getColorname());
                sum.setSizename(d.getSizename());
                sums.put(id, sum);
            }
            sum.setQty(CalcUtils.add(sum.getQty(), d.getQty()));
            sum.setRrprice(CalcUtils.add(sum.getRrprice(), d.getRrprice()));
        }
        if (gather) {
            // Groups are added only after the loop, when each already carries its full sum.
            rows.addAll(sums.values());
        }
        // Mode and rows are swapped together before notifying, so rows are never bound with the
        // other mode's column visibility.
        adapter.gather = gather;
        adapter.list = rows;
        adapter.notifyDataSetChanged();
        // Quantity prints as a raw double, for example 3.0, while the amount is fixed to two
        // decimals.
        tv_total_amout.setText("合计数量：" + qty);
        tv_total_amt.setText("合计金额：" + String.format(Locale.CHINA, "%.2f", amt));
    }

    private static boolean contains(String value, String key) {
        return value != null && value.contains(key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the bound views. member, details and the adapter stay with the fragment
        // and are used again if the view is recreated.
        unbinder.unbind();
    }

    /**
     * Static, so it holds no reference to the fragment. show and onCreateView set its list and
     * flags before each refresh.
     */
    static class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
        List<SaleMemberDetail.ListDTO> list = new ArrayList<>();
        boolean gather;
        /**
         * Hidden until onCreateView copies in the version check.
         */
        int colorSize = View.GONE;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SaleMemberDetail.ListDTO d = list.get(position);
            // 汇总行没有时间和单号
            holder.tvTime.setVisibility(gather ? View.GONE : View.VISIBLE);
            // Visibility is reset on every bind because a recycled holder may still carry the
            // other mode's state.
            holder.tvBillNo.setVisibility(gather ? View.GONE : View.VISIBLE);
            holder.tvTime.setText(d.getCreatetime());
            holder.tvBillNo.setText(d.getBillno());
            holder.tvCode.setText(d.getProductcode());
            holder.tvName.setText(d.getProductname());
            holder.tvColor.setVisibility(colorSize);
            holder.tvSize.setVisibility(colorSize);
            holder.tvColor.setText(d.getColorname());
            holder.tvSize.setText(d.getSizename());
            // Same number formats as the footer: raw double for quantity, two decimals for amount.
            holder.tvQty.setText(d.getQty() + "");
            holder.tvAmt.setText(String.format(Locale.CHINA, "%.2f", d.getRrprice()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTime;
            TextView tvBillNo;
            TextView tvCode;
            TextView tvName;
            TextView tvColor;
            TextView tvSize;
            TextView tvQty;
            TextView tvAmt;

            /**
             * Each cell is looked up once per holder, so binding does no findViewById.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvBillNo = itemView.findViewById(R.id.tv_bill_no);
                tvCode = itemView.findViewById(R.id.tv_code);
                tvName = itemView.findViewById(R.id.tv_name);
                tvColor = itemView.findViewById(R.id.tv_color);
                tvSize = itemView.findViewById(R.id.tv_size);
                tvQty = itemView.findViewById(R.id.tv_qty);
                tvAmt = itemView.findViewById(R.id.tv_amt);
            }
        }
    }
}
