/*
 * Backs the product-line list of the checkout screen by binding each ProductBean, held in a list
 * shared with the caller, to a row and turning the row buttons into edits of that bean. Each edit
 * (gift, price change or discount, quantity change, delete) is checked against the product's own
 * flags and a cashier permission flag. When that flag is off, a UserEmpowerDialog with an action
 * code must return true before the edit runs. After an edit the bean's quantity and prices are
 * updated, the rows are redrawn, and an EventBus event or the totals listener lets other screens
 * recompute. Selection is stored on the beans themselves, row taps, inserts and deletes leave at
 * most one line selected, and return mode keeps quantities negative.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.dialog.AppendNoteDialog;
import com.jalrevo.cloudsalebos.dialog.ChangeProductCountDialog;
import com.jalrevo.cloudsalebos.dialog.DiscountAndChangePriceDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.DeleteProductEvent;
import com.jalrevo.cloudsalebos.event.ProductCountChangeEvent;
import com.jalrevo.cloudsalebos.event.ProductListCountPriceChangeEvent;
import com.jalrevo.cloudsalebos.fragment.ReceiveMoneyFragment;
import com.jalrevo.cloudsalebos.listener.ClickMemoListener;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.SaleMonitorUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.viewholder.MainProductListViewHolder;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no row positions of its own: click handlers capture the bean, and deletes look the bean up
 * again with indexOf at click time.
 */
public class MainProductListAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the caller passed in, until clearProduct swaps in a new one; setData,
     * insertProduct and the delete paths change it in place.
     */
    private List<ProductBean> list;

    /**
     * The holder of whichever row was bound last, overwritten on every bind and returned by
     * getHolder; it is not tied to the selected line.
     */
    public MainProductListViewHolder holder;

    /**
     * Only passed on to the discount/price dialog; set through setMemberBean.
     */
    private MemberBean memberBean;

    /**
     * Maps a product id to its lines that carry serial numbers; a delete drops the entries whose
     * serial number matches from the list under that id.
     */
    private Map<String, List<ProductBean>> snflagListMap;

    private BaseActivity activity;

    /**
     * 是否是颜色/尺码版本
     */
    private boolean colorSizeVersion;
    /**
     * When true the sale is a return: quantities are kept negative and line totals use the sell
     * price rather than the unit price.
     */
    private boolean isReturnFlag;

    ReceiveMoneyFragment fragment;


    public MainProductListAdapter(ReceiveMoneyFragment fragment, BaseActivity activity, List<ProductBean> list, Map<String, List<ProductBean>> map, boolean returnflag) {
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
        this.snflagListMap = map;
        this.isReturnFlag = returnflag;
        // Read once here for binding; getColorSize checks the version again on each call.
        this.colorSizeVersion = ToolsUtils.isColorSizeVersion();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Display mode "2" uses the item_product_list layout and any other mode uses
        // item_product_list_type; the same mode check hides the bottom bar on selected rows.
        if (SpHelpUtils.getDisplayMode().equals("2")) {
            holder = new MainProductListViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_product_list, parent, false));
        } else {
            holder = new MainProductListViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_product_list_type, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ProductBean bean = list.get(position);
        if (bean != null) {
            // The bound holder also goes into the field; rowHolder is captured by the click
            // lambdas so they act on this row's views and not on whatever the field holds later.
            this.holder = (MainProductListViewHolder) holder;
            MainProductListViewHolder rowHolder = this.holder;
            //处理计小数和计整数的问题
            if (bean.getPricetype() == 2 || bean.getPricetype() == 4 || bean.getPricetype() == 6) {
                CalcUtils.multiplyV3(bean.getQty(), 1d).doubleValue();
                // Price types 2, 4 and 6 show the quantity with exactly three decimals, e.g. 1.5
                // shows "1.500". A qty with more than three decimals is rounded half up.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(bean.getQty())).multiply(new BigDecimal(String.valueOf(1d))).setScale(3, BigDecimal.ROUND_HALF_UP);
                this.holder.etNum.setText("" + bigDecimal.toString());
            } else {
                // Other price types format the quantity through UIUtils.getNumShow.
                this.holder.etNum.setText(UIUtils.getNumShow(bean.getQty()));
            }
            this.holder.tvBarCode.setText(bean.getBarcode());
            // Lines with a serial number show only the name cut to 10 characters; item type 7
            // without a serial also gets the spec id appended in brackets.
            if (StringUtils.isNotEmpty(bean.getSerialno())) {
                this.holder.tvName.setText(UIUtils.getShortString(bean.getName(), 10));
            } else {
                if (bean.getItemtype() == 7) {
                    this.holder.tvName.setText(UIUtils.getShortString(bean.getName(), 10) + ToolsUtils.setTextViewContentWithBracket("", bean.getSpecid()));
                } else {
                    this.holder.tvName.setText(UIUtils.getShortString(bean.getName(), 10));
                }
            }
            // Color/size builds show the color and size text, and other builds show "批次:" plus the
            // batch number, or nothing when there is no batch.
            if (colorSizeVersion) {
                this.holder.tvColorSize.setText(getColorSize(bean));
            } else {
                this.holder.tvColorSize.setText(setBatch(bean.getBatchno()));
            }
            this.holder.tvIndex.setText("" + (position + 1));
            this.holder.tvSellPrice.setText(UIUtils.getUnitPrice(bean.getUnitPrice()));
            this.holder.tvTotalPrice.setText(UIUtils.getPriceShow(bean.getFinalPrice()));
            this.holder.tvClerkName.setText(TextUtils.isEmpty(bean.getClerkName()) ? "" : bean.getClerkName());
            // A taste memo is shown only when memoflag is "1" and taste data is non-blank; the
            // memo button then reads "更多", and the same test in the click handler sends taps to
            // clickMemoListener instead of the note dialog.
            if (StringUtils.isNotBlank(bean.getMemoflag()) && StringUtils.isEquals(bean.getMemoflag(), "1") && StringUtils.isNotBlank(bean.getTasteData())) {
                this.holder.tv_taste.setVisibility(View.VISIBLE);
                this.holder.tv_taste.setText("" + bean.getTasteData());
                this.holder.tv_memo.setText("更多");
            } else {
                this.holder.tv_taste.setVisibility(View.GONE);
            }
            this.holder.tv_memo.setOnClickListener(view -> {
                if (StringUtils.isNotBlank(bean.getMemoflag()) && StringUtils.isEquals(bean.getMemoflag(), "1") && StringUtils.isNotBlank(bean.getTasteData())) {
                    if (clickMemoListener != null) {
                        clickMemoListener.returnBack(rowHolder.tv_memo, bean);
                    }
                } else {
                    // An empty entry leaves the existing remark unchanged, so a remark cannot be
                    // cleared from this dialog.
                    new AppendNoteDialog(activity, bean.getRemark(), new SureCancelCallBack<String>() {
                        @Override
                        public void sure(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                bean.setRemark(s);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                }
            });
            // The tare button appears only when the manual peel setting is on, and setClickable
            // then decides whether it is enabled for this price type; the click handler is
            // attached either way.
            if ((boolean) SharedPreferencesUtils.get("serial_manual_peel", false)) {
                this.holder.tv_tare.setVisibility(View.VISIBLE);
                setClickable(bean, this.holder);
            } else {
                this.holder.tv_tare.setVisibility(View.GONE);
            }
            this.holder.tv_tare.setOnClickListener(view -> {
                fragment.showManualPeelDialog();
            });

            // Selected rows get a highlighted background on each section; unselected rows must
            // reset the backgrounds to null because holders are recycled from other rows.
            if (bean.getSelected()) {
                // 选中的
                this.holder.llTop.setBackgroundColor(UIUtils.getColor(R.color.color_ffc50));
                this.holder.llName.setBackgroundColor(UIUtils.getColor(R.color.color_ffc50));
                this.holder.llOldPrice.setBackgroundColor(UIUtils.getColor(R.color.color_ffc50));
                this.holder.llShowPrice.setBackgroundColor(UIUtils.getColor(R.color.color_ffc50));
                this.holder.llImage.setBackgroundColor(UIUtils.getColor(R.color.color_ffc50));
                if (SpHelpUtils.getDisplayMode().equals("2")) {
                    // 显示模式2下隐藏底部操作栏
                    this.holder.llBottom.setVisibility(View.GONE);
                } else {
                    this.holder.llBottom.setVisibility(View.VISIBLE);
                }
            } else {
                // 未选中
                this.holder.llTop.setBackground(null);
                this.holder.llName.setBackground(null);
                this.holder.llOldPrice.setBackground(null);
                this.holder.llShowPrice.setBackground(null);
                this.holder.llImage.setBackground(null);
                this.holder.llBottom.setVisibility(View.GONE);
            }

            //判断是否促销、赠送或打折
            if (bean.getPromotion() || bean.getPresented() || bean.getDiscounted()) {
                // Promoted, gifted or discounted lines also show the original sell price and qty ×
                // sell price struck through, e.g. qty 2 at 5.0 shows 10 above the current total.
                this.holder.llOldPrice.setVisibility(View.VISIBLE);
                this.holder.tvClerkName.setVisibility(View.VISIBLE);
                this.holder.tvSellPriceOld.getPaint().setAntiAlias(true);
                this.holder.tvSellPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                this.holder.tvSellPriceOld.setText("" + bean.getSellprice());
                this.holder.tvTotalPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                this.holder.tvTotalPriceOld.setText("" + CalcUtils.multiply(bean.getQty(), bean.getSellprice()));
            } else {
                this.holder.llOldPrice.setVisibility(View.GONE);
                this.holder.tvClerkName.setVisibility(View.VISIBLE);
            }

            //赠送
            if (bean.getPresented()) {
                this.holder.ivStatus2.setVisibility(View.VISIBLE);
                this.holder.ivStatus2.setImageResource(R.mipmap.presentation);
            } else {
                this.holder.ivStatus2.setVisibility(View.GONE);
            }

            //促销
            if (bean.getPromotion()) {
                this.holder.ivStatus.setVisibility(View.VISIBLE);
                this.holder.ivStatus.setImageResource(R.mipmap.promotion);
            } else {
                this.holder.ivStatus.setVisibility(View.GONE);
            }

            //打折
            if (bean.getDiscounted()) {
                this.holder.ivStatus1.setVisibility(View.VISIBLE);
                this.holder.ivStatus1.setImageResource(R.mipmap.dis);
            } else {
                this.holder.ivStatus1.setVisibility(View.GONE);
            }

            /*
             **条目点击事件
             */
            this.holder.itemView.setOnClickListener(v -> {
                // A tap on an already selected row does nothing; otherwise every bean is cleared
                // first so only the tapped line stays selected, and the whole list is redrawn.
                if (!bean.getSelected()) {
                    for (ProductBean pb : list) {
                        pb.setSelected(false);
                    }
                    bean.setSelected(true);
                    notifyDataSetChanged();
                }
            });

            this.holder.tvSend.setOnClickListener(v -> clickSend(bean, rowHolder));

            // Checks run in order: gifted lines, lines whose changepriceflag is 0 and promoted
            // lines are refused with a message; all other lines need the change-price flag or
            // permission code 1.
            this.holder.tvDisOrChange.setOnClickListener(v -> {
                if (bean.getPresented()) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "赠送商品不允许改价/打折");
                } else {
                    if (bean.getChangepriceflag() == 0) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品不支持改价/打折");
                    } else {
                        if (bean.getPromotion()) {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "促销商品不支持改价/打折");
                        } else {
                            if (!CashFlagUtils.getCashUpdateChangePriceFlag()) {
                                new UserEmpowerDialog(activity, 1, flag -> {
                                    if (flag) {
                                        setDiscountUpdatePrice(bean, rowHolder);
                                    }
                                }).show();
                            } else {
                                setDiscountUpdatePrice(bean, rowHolder);
                            }
                        }
                    }
                }
            });

            // Scale products that may not have their count changed need permission code 106 first;
            // setModifyCount then asks again according to the direction of the change.
            this.holder.tvChangeCount.setOnClickListener(v -> {
                if (!SpHelpUtils.scaleProductCanUpdateCount(bean)) {
                    new UserEmpowerDialog(activity, 106, flag -> {
                        if (flag) {
                            setModifyCount(bean, rowHolder);
                        }
                    }).show();
                } else {
                    setModifyCount(bean, rowHolder);
                }

            });

            // Because indexOf runs at click time, a bean that is no longer in the list gives -1
            // and setDeleteProduct refuses it; permission code 18 is required when the delete flag
            // is off.
            this.holder.tvDeleteProduct.setOnClickListener(v -> {
                if (!CashFlagUtils.getCashDeleteScanProductFlag()) {
                    new UserEmpowerDialog(activity, 18, flag -> {
                        if (flag) {
                            setDeleteProduct(list.indexOf(bean), bean);
                        }
                    }).show();
                } else {
                    setDeleteProduct(list.indexOf(bean), bean);
                }

            });

            // The plus and minus buttons pass the same 106 check as the count button, and
            // addProductCount or reduceProductCount then apply their own cashier flag, so two
            // confirmations can be asked in a row.
            this.holder.ivAdd.setOnClickListener(v -> {
                if (!SpHelpUtils.scaleProductCanUpdateCount(bean)) {
                    new UserEmpowerDialog(activity, 106, flag -> {
                        if (flag) {
                            addProductCount(bean, rowHolder);
                        }
                    }).show();
                } else {
                    addProductCount(bean, rowHolder);
                }
            });

            this.holder.ivReduce.setOnClickListener(v -> {
                if (!SpHelpUtils.scaleProductCanUpdateCount(bean)) {
                    new UserEmpowerDialog(activity, 106, flag -> {
                        if (flag) {
                            reduceProductCount(bean, rowHolder);
                        }
                    }).show();
                } else {
                    reduceProductCount(bean, rowHolder);
                }
            });
        }
    }

    /**
     * The button text decides the direction: "赠送" means the line is not yet a gift, and any other
     * text cancels the gift. Gifting is refused in return mode and for products whose presentflag
     * is 0; otherwise it needs the present flag or permission code 6.
     */
    public void clickSend(ProductBean bean, MainProductListViewHolder holder) {
        if ("赠送".equals(holder.tvSend.getText().toString())) {
            if (isReturnFlag) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货时不允许赠送");
            } else {
                if (bean.getPresentflag() == 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品不支持赠送");
                } else {
                    if (!CashFlagUtils.getCashPresentFlag()) {
                        new UserEmpowerDialog(activity, 6, flag -> {
                            if (flag) {
                                setPresent(bean, holder);
                            }
                        }).show();
                    } else {
                        setPresent(bean, holder);
                    }
                }
            }
        } else {
            // Cancelling a gift restores the unit price to the promotion price when that is
            // non-zero, or else to the sell price, then recomputes the final price as unit price ×
            // qty, e.g. promotion 8.0 at qty 2 gives 16.0. Since setDiscountUpdatePrice stores a
            // changed price as the promotion price, a manually changed price is what comes back.
            bean.setPresented(false);
            if (bean.getPromotionPrice() != 0.0) {
                bean.setUnitPrice(bean.getPromotionPrice());
            } else {
                bean.setUnitPrice(bean.getSellprice());
            }
            bean.setFinalPrice(CalcUtils.multiplyV2(bean.getUnitPrice(), bean.getQty()));
            holder.tvSend.setText("赠送");
            notifyDataSetChanged();
            // Gift changes report totals through this listener rather than through an EventBus
            // event.
            if (mOnTotalCountPriceListener != null) {
                mOnTotalCountPriceListener.totalCountPrice();
            }
        }
    }

    /**
     * 减少数量
     */
    private void reduceProductCount(ProductBean bean, MainProductListViewHolder holder) {
        // Needs the reduce-count flag or permission code 4 before setReduceCount runs.
        if (!CashFlagUtils.getCashReduceCountFlag()) {
            new UserEmpowerDialog(activity, 4, flag ->  {
                if (flag) {
                    setReduceCount(bean, holder);
                }
            }).show();
        } else {
            setReduceCount(bean, holder);
        }
    }

    /**
     * 增加数量
     */
    private void addProductCount(ProductBean bean, MainProductListViewHolder holder) {
        // Needs the add-count flag or permission code 3 before setAddCount runs.
        if (!CashFlagUtils.getCashAddCountFlag()) {
            new UserEmpowerDialog(activity, 3, flag -> {
                if (flag) {
                    setAddCount(bean, holder);
                }
            }).show();

        } else {
            setAddCount(bean, holder);
        }
    }

    /**
     * Enables the tare button for price types 4 and 6, and for type 2 only when the serial weight
     * setting is on; every other line gets a disabled button with the gray background.
     */
    private void setClickable(ProductBean product, MainProductListViewHolder holder) {
        if (product.getPricetype() == 4) {
            holder.tv_tare.setEnabled(true);
            holder.tv_tare.setBackgroundResource(R.drawable.select_text_bg);
            return;
        }
        if ((boolean) SharedPreferencesUtils.get("serial_obtain_weight", false) && product.getPricetype() == 2) {
            holder.tv_tare.setEnabled(true);
            holder.tv_tare.setBackgroundResource(R.drawable.select_text_bg);
            return;
        }
        if (product.getPricetype() == 6) {
            holder.tv_tare.setEnabled(true);
            holder.tv_tare.setBackgroundResource(R.drawable.select_text_bg);
            return;
        }
        holder.tv_tare.setEnabled(false);
        holder.tv_tare.setBackgroundResource(R.drawable.shape_gray_body_gray_line);
    }

    private String setBatch(String batchno) {
        return TextUtils.isEmpty(batchno) ? "" : "批次:" + batchno;
    }

    public MainProductListViewHolder getHolder() {
        return holder;
    }

    /**
     * Clears the selected flag on every bean without redrawing; insertProduct calls it before
     * appending.
     */
    private void setItemSelectedStatus() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
        }
    }

    private void setReduceCount(ProductBean bean, MainProductListViewHolder holder) {

        // In return mode qty is negative, so reducing moves it toward zero: -3 becomes -2, while
        // at -1 (or between -1 and 0) nothing changes, so at least one unit stays returned. The
        // new total is qty × sell price.
        if (isReturnFlag) {
            if (bean.getQty() < -1) {
                bean.setQty(CalcUtils.addV4(bean.getQty() , 1.0));
                bean.setFinalPrice(CalcUtils.multiply(bean.getQty(), bean.getSellprice()));
                holder.etNum.setText(UIUtils.getNumShow(bean.getQty()));
                holder.tvTotalPrice.setText(UIUtils.getPriceShow(bean.getFinalPrice()));
                notifyDataSetChanged();
                // The event's second argument is 0.0 here and in most count changes; only the
                // normal reduce path (-1.0) and the multi-piece offer paths send other values.
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, 0.0));
            }
        } else {
            // 如果是限量商品，不允许减少数量
            if (bean.getLimitCountFlag()) {
                // Limited-quantity specials and whole-order volume specials refuse any reduction
                // before the quantity is read.
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "限量特价商品不允许减少数量");
                return;
            }

            //上量整单
            if (bean.getBeyondSpePrice()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "上量整单特价不允许减少数量");
                return;
            }

            // Only quantities above 1 are reduced, so 3 becomes 2 with total round(unit price ×
            // 2), while 1 or a fraction such as 0.5 stays as it is.
            double reduceNum = bean.getQty();
            if (reduceNum > 1) {

                bean.setQty(CalcUtils.subV3(reduceNum, 1.0));
                holder.etNum.setText(UIUtils.getNumShow(bean.getQty()));
                double totalPrice = BillUtils.getRoundMoney(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                holder.tvTotalPrice.setText(UIUtils.getPriceShow(totalPrice));
                bean.setFinalPrice(totalPrice);
                notifyDataSetChanged();
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, -1.0));
            }
        }
    }

    private void setAddCount(ProductBean bean, MainProductListViewHolder holder) {
        // Adding in return mode subtracts 1, e.g. -2 becomes -3, and prices the line at qty × sell
        // price.
        if (isReturnFlag) {
            bean.setQty(CalcUtils.addV3(bean.getQty(), -1.0));
            bean.setFinalPrice(CalcUtils.multiply(bean.getQty() , bean.getSellprice()));
            holder.etNum.setText(UIUtils.getNumShow(bean.getQty()));
            holder.tvTotalPrice.setText(UIUtils.getPriceShow(bean.getFinalPrice()));
            notifyDataSetChanged();
            EventBus.getDefault().post(new ProductCountChangeEvent(bean, 0.0));
        } else {
            // 如果是限量商品，不允许增加数量
            if (bean.getLimitCountFlag()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "限量特价商品不允许增加数量");
                return;
            }

            // 如果是序列号商品，不允许修改数量
            if (bean.getSnflag().equals("1")) {
                // Lines whose snflag is "1" are refused; the flag is compared by calling equals on
                // the bean's value, so it must be non-null here.
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "序列号商品不允许修改数量");
                return;
            }

            //多件特价
            if (bean.getNthSpecialOffer()) {
                // For multi-piece specials the add button resets the line to qty 1 instead of
                // adding, totals it at one unit price and reports a delta of 1.0.
                bean.setQty(1.0);
                holder.etNum.setText(UIUtils.getNumShow((bean.getQty())));
                double totalPrice = BillUtils.getRoundMoney(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                holder.tvTotalPrice.setText(UIUtils.getPriceShow(totalPrice));
                bean.setFinalPrice(totalPrice);
                notifyDataSetChanged();
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, 1.0));
            } else {
                bean.getSpecpriceflag();
                // Other lines gain one unit, e.g. qty 2 at unit price 4.5 becomes 3 with total
                // round(13.5).
                bean.setQty(CalcUtils.addV3(bean.getQty(), 1.0));
                holder.etNum.setText(UIUtils.getNumShow((bean.getQty())));
                double totalPrice = BillUtils.getRoundMoney(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                holder.tvTotalPrice.setText(UIUtils.getPriceShow(totalPrice));
                bean.setFinalPrice(totalPrice);
                notifyDataSetChanged();
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, 0.0));
            }
        }
    }

    /**
     * Removes the bean by equality and redraws; unlike setDeleteProduct it does not touch gift
     * lines, selection, the serial map or the monitor record.
     */
    public void deleteProduct(ProductBean el) {
        list.remove(el);
        notifyDataSetChanged();
    }

    /**
     * Removes every line whose uniqueKey appears in the given line's freeProducts, i.e. the lines
     * given away with it; it does not redraw, leaving that to the caller.
     */
    public void removeByKey(ProductBean pb) {
        List<String> freeProducts = pb.getFreeProducts();
        if (!CollectionUtils.isEmpty(freeProducts)) {
            if (!CollectionUtils.isEmpty(list)) {
                Iterator<ProductBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ProductBean next = iterator.next();
                    if (freeProducts.contains(next.getUniqueKey())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Receives the index found by indexOf; a null or empty list makes the call do nothing.
     */
    public void setDeleteProduct(int position, ProductBean product) {
        if (null != list && list.size() > 0) {
            // The position can be outside the list when the line is no longer present. Such
            // stale clicks are refused.
            if (position < 0 || position >= list.size()) {
                ToastUtils.showMessage("操作太快，请稍等重试");
                return;
            }
            WriteErrorLogUtils.writeErrorLog(null, null, "删除商品的坐标：position==" + position, "删除商品信息：" + new Gson().toJson(product));
            // The line is cloned before removal so its freeProducts are still at hand for
            // removeByKey after the list has changed.
            ProductBean pb = list.get(position).objectClone();
            list.remove(position);
            //根据uniqueKey 删除赠送商品
            removeByKey(pb);

            // After removal the last remaining line becomes the selected one and all others are
            // cleared; with an empty list nothing is selected.
            for (int i = 0; i < list.size(); i++) {
                ProductBean bean = list.get(i);
                if (i == list.size() - 1) {
                    bean.setSelected(true);
                    continue;
                } else {
                    bean.setSelected(false);
                }
            }

            // Serial entries under the product id whose serial number equals the deleted line's
            // are dropped; getSerialno() is called on each entry, so each entry must carry one.
            List<ProductBean> snflagList = snflagListMap.get(product.getProductid());
            if (null != snflagList && snflagList.size() > 0) {
                for (int i = 0; i < snflagList.size(); i++) {
                    if (snflagList.get(i).getSerialno().equals(product.getSerialno())) {
                        snflagList.remove(i);
                    }
                }
                snflagListMap.put(product.getProductid(), snflagList);
            }
            notifyDataSetChanged();

            // The deletion is recorded with SaleMonitorUtils as type 2 (price changes use type 1),
            // then DeleteProductEvent is posted with the bean as passed in.
            List<ProductBean> productList = new ArrayList<>();
            productList.add(product);
            SaleMonitorUtils.getInstance().inseartDataV2(activity, productList, 2);
            EventBus.getDefault().post(new DeleteProductEvent(product));
        }
    }

    /**
     * Opens the count dialog, and the permission needed follows the direction of the change: a
     * larger count needs the add flag or code 3, a smaller one the reduce flag or code 4, and an
     * equal count goes straight through.
     */
    public void setModifyCount(ProductBean bean, MainProductListViewHolder holder) {
        new ChangeProductCountDialog(activity, bean.getQty(), bean.getName(), isReturnFlag, count -> {
            if (count > bean.getQty()) {
                if (!CashFlagUtils.getCashAddCountFlag()) {
                    new UserEmpowerDialog(activity, 3, flag -> {
                        if (flag) {
                            setRealModifyCount(bean, holder, count);
                        }
                    }).show();
                } else {
                    setRealModifyCount(bean, holder, count);
                }
            } else if (count < bean.getQty()) {
                if (!CashFlagUtils.getCashReduceCountFlag()) {
                    new UserEmpowerDialog(activity, 4, flag -> {
                        if (flag) {
                            setRealModifyCount(bean, holder, count);
                        }
                    }).show();
                } else {
                    setRealModifyCount(bean, holder, count);
                }
            } else {
                setRealModifyCount(bean, holder, count);
            }
        }).show();

    }

    private void setRealModifyCount(ProductBean bean, MainProductListViewHolder holder, double count) {
        if (isReturnFlag) {
            // In return mode the entered count is stored as a negative value: 5 and -5 both become
            // -5, and 0 becomes -1 so the line never reaches zero.
            if (count == 0) {
                bean.setQty(-1.0);
            } else {
                bean.setQty(-Math.abs(count));
            }
            bean.setFinalPrice(CalcUtils.multiply(bean.getSellprice(), bean.getQty()));
            holder.etNum.setText(UIUtils.getNumShow(bean.getQty()));
            holder.tvTotalPrice.setText(UIUtils.getPriceShow(bean.getFinalPrice()));
            EventBus.getDefault().post(new ProductCountChangeEvent(bean, 0.0));
        } else {
            // 如果是限量商品，不允许修改数量
            if (bean.getLimitCountFlag()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "限量特价商品不允许修改数量");
                return;
            }

            //如果数量没有变化
            if (count == bean.getQty()) {
                return;
            }

            //多件特价
            if (bean.getNthSpecialOffer()) {
                // Multi-piece specials drop back to qty 1 whatever count was entered, priced at
                // the current per-unit final price, e.g. final 30.0 at qty 3 gives 10.0. Because
                // qty is set to 1 before the event is built, the delta sent is count − 1, e.g. 4
                // for an entered 5.
                holder.etNum.setText("1");
                Double totalPrice = CalcUtils.multiply(1.0, CalcUtils.divide(bean.getFinalPrice(), bean.getQty()));
                holder.tvTotalPrice.setText("" + totalPrice);
                bean.setFinalPrice(totalPrice);
                bean.setQty(1.0);
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, CalcUtils.sub(count, bean.getQty())));
                notifyDataSetChanged();
            } else {
                bean.getSpecpriceflag();
                // Other lines take the entered count directly, with total round(unit price ×
                // count); if the old-price row is visible, its struck total is updated to sell
                // price × count.
                holder.etNum.setText(UIUtils.getNumShow(count));
                bean.setQty(count);
                double totalPrice = BillUtils.getRoundMoney(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                holder.tvTotalPrice.setText(UIUtils.getPriceShow(totalPrice));
                bean.setFinalPrice(totalPrice);
                if (holder.llOldPrice.getVisibility() == View.VISIBLE) {
                    Double aDouble = CalcUtils.multiply(bean.getSellprice(), bean.getQty());
                    holder.tvTotalPriceOld.setText(UIUtils.getPriceShow(aDouble));
                }
                EventBus.getDefault().post(new ProductCountChangeEvent(bean, 0.0));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the gift and cancel-gift paths call this listener; every other edit announces its
     * change over EventBus.
     */
    private MainProductListAdapter.OnTotalCountPriceListener mOnTotalCountPriceListener;

    public interface OnTotalCountPriceListener {
        void totalCountPrice();
    }

    public void setOnTotalCountPriceListener(MainProductListAdapter.OnTotalCountPriceListener mOnTotalCountPriceListener) {
        this.mOnTotalCountPriceListener = mOnTotalCountPriceListener;
    }

    /**
     * Receives memo taps on lines that have taste data, along with the memo view and the bean.
     */
    private ClickMemoListener clickMemoListener;

    public void setClickMemoListener(ClickMemoListener clickMemoListener) {
        this.clickMemoListener = clickMemoListener;
    }

    /**
     * The dialog returns the new price and whether it replaces the sell price. Either way that
     * price becomes the unit price and the promotion price, specpriceflag is set to 7, and the
     * final price is qty × price, rounded only when the round-money setting is on.
     */
    public void setDiscountUpdatePrice(ProductBean bean, MainProductListViewHolder holder) {
        new DiscountAndChangePriceDialog(activity, bean, memberBean, (price, isSellPrice) -> {
            //true 修改售价    false 改成折扣后的价格
            bean.setUnitPrice(CalcUtils.add(price, 0.0));
            bean.setSpecpriceflag(7);
            bean.setPromotionPrice(bean.getUnitPrice());
            if (SpHelpUtils.getRoundMoneyWay()) {
                bean.setFinalPrice(BillUtils.getRoundMoney(CalcUtils.multiply(bean.getQty(), bean.getUnitPrice())));
            } else {
                bean.setFinalPrice(CalcUtils.multiply(bean.getQty(), bean.getUnitPrice()));
            }

            // 改的售价
            if (isSellPrice) {
                // A new sell price resets the rate to "100"; a discounted price sets the rate to
                // price ÷ sell price × 100, e.g. 8 against 10 gives 80, and marks the line
                // discounted. A zero sell price keeps the rate at "100" instead of dividing.
                bean.setSellprice(price);
                bean.setRate("100");
            } else {
                if (bean.getSellprice() != 0.0) {
                    bean.setRate("" + CalcUtils.divide(price, bean.getSellprice()) * 100.0);
                } else {
                    bean.setRate("100");
                }
                bean.setDiscounted(true);
            }
            List<ProductBean> productList = new ArrayList<>();
            productList.add(bean);
            // Price changes are recorded with SaleMonitorUtils as type 1 before the totals event
            // is posted.
            SaleMonitorUtils.getInstance().inseartDataV2(activity, productList, 1);
            notifyDataSetChanged();
            EventBus.getDefault().post(new ProductListCountPriceChangeEvent());
        }).show();
    }

    //赠送
    private void setPresent(ProductBean bean, MainProductListViewHolder holder) {
        // A gift zeroes the unit and final price and switches the button to "取消赠送", which
        // clickSend reads to cancel; the sell price is kept for the struck old price.
        bean.setPresented(true);
        bean.setUnitPrice(0.0);
        bean.setFinalPrice(0.0);
        holder.tvSellPrice.setText("0");
        holder.tvTotalPrice.setText("0");
        holder.tvSend.setText("取消赠送");
        holder.ivStatus2.setVisibility(View.VISIBLE);
        holder.ivStatus2.setImageResource(R.mipmap.presentation);

        notifyDataSetChanged();
        if (mOnTotalCountPriceListener != null) {
            mOnTotalCountPriceListener.totalCountPrice();
        }
    }

    /**
     * Returns "color/size", either part alone when the other is blank, or an empty string when
     * both are blank; e.g. red and XL give "red/XL".
     */
    private String getColorSize(ProductBean bean) {
        if (!ToolsUtils.isColorSizeVersion()) {
            return "";
        }
        String colorname = bean.getColorname();
        String sizename = bean.getSizename();
        if (StringUtils.isBlank(colorname)) {
            return StringUtils.isBlank(sizename) ? "" : sizename;
        } else {
            return StringUtils.isBlank(sizename) ? colorname : colorname + "/" + sizename;
        }
    }

    @Override
    public int getItemCount() {
        // Every call posts the list object itself on EventBus, so subscribers receive the live
        // list each time the RecyclerView asks for the count.
        if (null != list)
            EventBus.getDefault().post(list);
        return list == null ? 0 : list.size();
    }

    /**
     * Clears every selected flag and then appends, so the new line ends up selected only if the
     * item already carries the flag.
     */
    public void insertProduct(ProductBean item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        setItemSelectedStatus();
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the same beans, so callers can reorder or trim it, but edits to
     * the beans still reach the adapter.
     */
    public List<ProductBean> getList() {
        List<ProductBean> beanList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            beanList.addAll(list);
        }
        return beanList;
    }

    public Map<String, List<ProductBean>> getSnflagListMap() {
        return snflagListMap;
    }

    public void setReturnFlag(boolean isReturnFlag) {
        this.isReturnFlag = isReturnFlag;
    }


    /**
     * With lines present, the old list is cleared in place, which also empties the caller's list,
     * and the serial map is cleared in place; when already empty, the map is replaced by a new one
     * instead. Either way a fresh list replaces the field, so later changes no longer reach the
     * list given to the constructor.
     */
    public void clearProduct() {
        if (null != list && list.size() > 0) {
            list.clear();
            list = new ArrayList<>();
            snflagListMap.clear();
            WriteErrorLogUtils.writeErrorLog(null, "清空商品list1", "", "");
        } else {
            list = new ArrayList<>();
            snflagListMap = new HashMap<>();
            WriteErrorLogUtils.writeErrorLog(null, "清空商品list2", "", "");
        }
        notifyDataSetChanged();
        WriteErrorLogUtils.writeErrorLog(null, "清空商品", "", "clearProduct()) list.size =" + (list != null ? list.size() : 0));
    }

    /**
     * Replaces the contents in place, keeping the same list object; data must be non-null. The
     * contents before and after are logged as JSON.
     */
    public void setData(List<ProductBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        WriteErrorLogUtils.writeErrorLog(null, "添加的商品上屏——前", "", "setData()) data.size =" + new Gson().toJson(data));
        list.clear();
        list.addAll(data);
        WriteErrorLogUtils.writeErrorLog(null, "添加的商品上屏——后", "", "setData()) list.size =" + new Gson().toJson(list));
        notifyDataSetChanged();
    }

    /**
     * Merges the given map in, so a product id already present gets the new list and all other ids
     * are kept.
     */
    public void setSnflagListMap(Map<String, List<ProductBean>> map) {
        if (snflagListMap == null) {
            snflagListMap = new HashMap<>();
        }
        WriteErrorLogUtils.writeErrorLog(null, "添加的商品上屏____setSnflagListMap", "", "setSnflagListMap =" + new Gson().toJson(map));
        snflagListMap.putAll(map);
        notifyDataSetChanged();
    }

    /**
     * With isBack true and lines present, returns a new list without the buy-gift lines
     * (specpriceflag 3); otherwise it returns the adapter's own list, which may be empty or null.
     */
    public List<ProductBean> getData(boolean isBack) {
        if (null != list && list.size() > 0 && isBack) {
            List<ProductBean> beanList = new ArrayList<>();
            for (ProductBean bean : list) {
                if (bean.getSpecpriceflag() == 3) {
                    continue;
                }
                beanList.add(bean);
            }
            return beanList;
        }
        return list;
    }

    /**
     * Appends without the null check or the selection reset that insertProduct does.
     */
    public void addList(List<ProductBean> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Removes every buy-gift line (specpriceflag 3) in place and redraws, even when nothing was
     * removed.
     */
    public void clearBuySendProduct() {
        if (list != null && list.size() > 0) {
            Iterator<ProductBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProductBean next = iterator.next();
                if (next.getSpecpriceflag() == 3) {//说明是买赠商品
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected bean, or null when none is selected; the list must be non-null.
     */
    public ProductBean getSelect() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelected()) {
                return list.get(i);
            }
        }
        return null;
    }

    public void setMemberBean(MemberBean memberBean) {
        this.memberBean = memberBean;
    }

    /**
     * 弹窗提示框
     */
    private void showAlertDialog(int RDrawable, String title, String msg) {
        // The last two arguments are passed as 0 and null for every message shown through this
        // helper.
        new TipsDialogV3(
                activity,// 上下文
                RDrawable,// 图标
                title,//title 抬头
                msg,// 消息弹窗显示内容
                0,
                null).show();
    }
}
