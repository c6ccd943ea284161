/*
 * Shows a flat list of strings, one text_item row each, and passes the tapped string to
 * itemClickListener. The list must hold only String values, because each bind casts its item to
 * String and any other type throws ClassCastException.
 */
package cn.gd23.password.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.Base.BaseViewHolder;
import cn.gd23.password.R;

public class MiMaWeiShuAdapter extends BaseRecyclerAdapter {

    public MiMaWeiShuAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        // Captured as final so the click listener built below can report it.
        final String data = (String) recyclerList.get(position);
        normalViewHolder.titelV.setText(data);

        // The listener sits on this cell, so a tap reports the cell's own string.
        normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(data);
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

    /**
     * Holds the single text view of text_item.
     */
    public static class NormalViewHolder extends BaseViewHolder {

        TextView titelV;

        NormalViewHolder(View view) {
            super(view);
            titelV = view.findViewById(R.id.text);
        }
    }

    /**
     * Same fields as ListPSAdapter.ItemBean but a separate type, so ListPSlistAdapter's instanceof
     * check does not accept objects of this class.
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
