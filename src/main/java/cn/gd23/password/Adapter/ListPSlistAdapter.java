/*
 * Renders the numbered cells built by ListPSAdapter, one small list_list_item view per item,
 * showing the number and the cell text. Items that are not a ListPSAdapter.ItemBean are left
 * unbound. A tap passes the bound ItemBean to itemClickListener.
 */
package cn.gd23.password.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Base.BaseViewHolder;
import cn.gd23.password.R;

public class ListPSlistAdapter extends BaseRecyclerAdapter {
    public ListPSlistAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.list_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        // The instanceof check guards the cast, because the base list holds plain objects.
        if(recyclerList.get(position) instanceof ListPSAdapter.ItemBean) {
            final ListPSAdapter.ItemBean item = (ListPSAdapter.ItemBean) recyclerList.get(position);
            normalViewHolder.listitem2V.setText(item.getNumber2());
            normalViewHolder.listitem1V.setText(item.getNumber1());
            // Empty cell text, such as a cell that held only question marks, gets the round_whit
            // background; any other text gets round_lang.
            if (TextUtils.isEmpty(item.getNumber2())) {
                normalViewHolder.listitem2V.setBackgroundResource(R.drawable.round_whit);
            } else {
                normalViewHolder.listitem2V.setBackgroundResource(R.drawable.round_lang);
            }

        // The listener goes on the root of the cell's view hierarchy. It captures the final item,
        // so a tap reports the item bound at that time.
        normalViewHolder.listitem2V.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(item);
            }
        });
    }
    }

    private void setimteClickListener(View view, final Object data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // String items report type 2 and everything else type 1, while onCreateViewHolder inflates
        // the same layout for both.
        if(recyclerList.get(position)  instanceof  String){
            return 2;
        }else{
            return 1;
        }

    }

    public static class NormalViewHolder extends BaseViewHolder {

        TextView listitem1V;
        TextView listitem2V;


        NormalViewHolder(View view) {
            super(view);
            listitem1V = view.findViewById(R.id.listitem1);
            listitem2V = view.findViewById(R.id.listitem2);
        }
    }
}
