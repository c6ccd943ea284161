/*
 * Binds password entries (ListPW.DataBean) into rows, using one of two layouts chosen by the
 * entry's fenlei value. Entries with fenlei "100" show a masked password with an icon that reveals
 * it. All other entries split the stored password on the full-width comma into numbered cells,
 * shown by a nested horizontal ListPSlistAdapter. Taps on those cells, like taps on the row, pass
 * the whole entry to itemClickListener. The copy control, bound for both kinds, puts the password
 * on the clipboard with full-width commas removed and opens OKActivity.
 */
package cn.gd23.password.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gd23.password.Activity.OKActivity;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Base.BaseViewHolder;
import cn.gd23.password.Bean.ListPW;
import cn.gd23.password.R;

import java.util.ArrayList;

public class ListPSAdapter extends BaseRecyclerAdapter {

    public ListPSAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 100, so type 100 takes the else branch and gets
        // listps_item2.
        if (viewType == 1) {
            return new NormalViewHolder(mLayoutInflater.inflate(R.layout.listps_item, parent, false));
        } else {
            return new NormalViewHolder(mLayoutInflater.inflate(R.layout.listps_item2, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListPW.DataBean item = (ListPW.DataBean) recyclerList.get(position);
        // Calling equals on the literal means a null fenlei gives type 1 here instead of throwing.
        if ("100".equals(item.getFenlei())) {
            return 100;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        final ListPW.DataBean dataBean = (ListPW.DataBean) recyclerList.get(position);
        normalViewHolder.titelV.setText(dataBean.getPasstitle());

        if(dataBean.getFenlei().equals("100")){
            // A new listener is created on each bind, so its flag starts false, which matches this
            // masked text.
            normalViewHolder.pswdtextV.setText("************");
            normalViewHolder.pswimgV.setImageResource(R.mipmap.mimaxs2);
            normalViewHolder.pswimgV.setOnClickListener(new View.OnClickListener() {

                // toggles between masked and plain password
                boolean isok = false;
                @Override
                public void onClick(View view) {

                    if(!isok){
                        isok = true;
                        normalViewHolder.pswdtextV.setText(dataBean.getPasswd());
                        normalViewHolder.pswimgV.setImageResource(R.mipmap.mimaxs);
                    }else{
                        isok = false;
                        normalViewHolder.pswdtextV.setText("************");
                        normalViewHolder.pswimgV.setImageResource(R.mipmap.mimaxs2);
                    }


                }
            });
        }else{
            // A new layout manager and a new nested adapter are built on every bind, so the inner
            // list shows this entry's cells and not those of a recycled holder.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            normalViewHolder.rlist_1V.setLayoutManager(linearLayoutManager);
            final ListPSlistAdapter adapter = new ListPSlistAdapter(mContext);
            String passwd = dataBean.getPasswd();
            // Example: "12，34，56" splits into three cells numbered 1, 2 and 3, holding 12, 34 and
            // 56. Half-width and full-width question marks are stripped from each cell, so a cell
            // holding only "?" becomes empty.
            String[] split = passwd.split("，");
            ArrayList<ItemBean> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                ItemBean itemBean = new ItemBean();
                // Evaluated left to right as integer addition and then string concatenation, so i
                // = 0 gives "1".
                itemBean.setNumber1(i + 1 + "");
                itemBean.setNumber2(split[i].replace("?", "").replace("？", ""));
                list.add(itemBean);
            }

            adapter.setList(list);
            normalViewHolder.rlist_1V.setAdapter(adapter);

            normalViewHolder.rootvV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(dataBean);
                }
            });
            normalViewHolder.view1V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(dataBean);
                }
            });
            // A tap on any inner cell reports the outer entry, not the cell's ItemBean, so every
            // click this adapter forwards carries a DataBean.
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(Object data) {
                    itemClickListener.onItemClick(dataBean);
                }
            });

        }


        normalViewHolder.copymimaV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Removing the full-width commas joins the cells back into one string, so "12，34"
                // is copied as "1234". Question marks are kept here, unlike in the displayed
                // cells.
                copy.setText(dataBean.getPasswd().replace("，", ""));
                Toast.makeText(mContext, "密码复制成功", Toast.LENGTH_LONG).show();
                // OKActivity receives the confirmation text through the "oktext" extra.
                Intent intent = new Intent(mContext, OKActivity.class);
                intent.putExtra("oktext", "密码复制成功");
                mContext.startActivity(intent);
            }
        });

        normalViewHolder.rootvV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

    }

    private void setimteClickListener(View view, final Object data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    public static class NormalViewHolder extends BaseViewHolder {
        RecyclerView rlist_1V;
        TextView pswdtextV;
        TextView titelV;
        TextView copymimaV;
        View rootvV;
        View view1V;
        ImageView pswimgV;


        NormalViewHolder(View view) {
            super(view);
            rlist_1V = view.findViewById(R.id.rlist_1);
            pswdtextV = view.findViewById(R.id.pswdtext);
            titelV = view.findViewById(R.id.titel);
            copymimaV = view.findViewById(R.id.copymima);
            rootvV = view.findViewById(R.id.rootv);
            view1V = view.findViewById(R.id.view1);
            pswimgV = view.findViewById(R.id.pswimg);
        }
    }

    /**
     * Inner, non-static class for one cell: number1 is the 1-based position as text and number2 is
     * the cell text. ListPSlistAdapter identifies these items by this type.
     */
    class ItemBean {
        String number1;
        String number2;

        public String getNumber1() {
            return number1;
        }

        public void setNumber1(String number1) {
            this.number1 = number1;
        }

        public String getNumber2() {
            return number2;
        }

        public void setNumber2(String number2) {
            this.number2 = number2;
        }
    }
}
