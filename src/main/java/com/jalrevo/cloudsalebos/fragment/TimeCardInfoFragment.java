/*
 * Shows one member's number and name above a list of that member's count cards, with each row
 * giving the item name, remaining uses and seller name. setData may arrive before or after
 * onCreateView. It always stores the member and the list, but show() only draws once the views
 * exist, so onCreateView calls show() again to render whatever was stored earlier.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.TimeCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员页的计次卡信息：会员的计次卡项目和剩余次数
 */
public class TimeCardInfoFragment extends BaseFragment {

    private TextView tvMember;
    private TextView tvEmpty;
    /**
     * Created with the fragment rather than the view, so setData can hand it a list before any
     * view exists.
     */
    private final TimeCardAdapter adapter = new TimeCardAdapter();
    private MemberBean member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_card_info, container, false);
        tvMember = view.findViewById(R.id.tv_member);
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView rv = view.findViewById(R.id.rv_time_card);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        show();
        return view;
    }

    /**
     * 显示会员和他的计次卡(页面还没建好时先记下，建好后显示)
     */
    public void setData(MemberBean member, List<TimeCardBean> timeCards) {
        this.member = member;
        // The caller's list is kept as the same object, not copied. A null list becomes an empty
        // one, so getItemCount and isEmpty never see null.
        adapter.list = timeCards == null ? new ArrayList<>() : timeCards;
        show();
    }

    private void show() {
        // tvMember is only set in onCreateView, so null means there is no view yet; the stored
        // data is drawn later.
        if (tvMember == null) {
            return;
        }
        tvMember.setText(member == null ? "" : "会员：" + member.getVipno() + "  " + member.getVipname());
        // The empty hint appears only when a member is loaded and has no cards. With no member,
        // for example before any lookup, the name is blank and the hint stays hidden.
        tvEmpty.setVisibility(member != null && adapter.list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    static class TimeCardAdapter extends RecyclerView.Adapter<TimeCardAdapter.ViewHolder> {
        List<TimeCardBean> list = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_card_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TimeCardBean bean = list.get(position);
            holder.tvName.setText(bean.getName());
            // The remaining count is wrapped in text, so 3 shows as "剩余3次".
            holder.tvHaveNum.setText("剩余" + bean.getHavenum() + "次");
            holder.tvSaleName.setText(bean.getSalename() == null ? "" : bean.getSalename());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvHaveNum;
            TextView tvSaleName;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvHaveNum = itemView.findViewById(R.id.tv_have_num);
                tvSaleName = itemView.findViewById(R.id.tv_sale_name);
            }
        }
    }
}
