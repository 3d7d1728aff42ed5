/*
 * Renders HljcData records as rows that each show a title and a small pie chart built from three
 * counts, which the records hold as strings. bindItem parses the counts, then switches between an
 * empty-state text and the chart with its legend rows. It builds one slice and one color for each
 * nonzero count, in the same order, so the colors line up with the slices. The adapter keeps its
 * own shallow copy of the list, made by clone in the constructor and in setItems, and uses the
 * activity to look up colors. A click on any row reports that row's tagged position to the
 * registered listener.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ql.jhzzbdj.activity.HljcListActivity;
import com.ql.jhzzbdj.data.HljcData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HljcAdapter extends RecyclerView.Adapter<HljcAdapter.HljcViewHolder> implements View.OnClickListener{
    private ArrayList<HljcData> items;
    private OnItemClickListener listener;
    private HljcListActivity activity;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public HljcAdapter(ArrayList<HljcData> itemList, HljcListActivity activity){
        // clone copies the list but not the HljcData objects inside it, so later adds or removes
        // on the caller's list do not change the rows shown here.
        items = (ArrayList<HljcData>)itemList.clone();
        this.activity = activity;
    }

    @Override
    public HljcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    public HljcViewHolder createItemView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycleview_item_hljc, parent, false);
        HljcViewHolder holder = new HljcViewHolder(view);
        // Every row shares this adapter as its click handler.
        view.setOnClickListener(this);

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener l){
        listener = l;
    }

    public void bindItem(HljcViewHolder holder, int position){
        holder.titleView.setText(items.get(position).getTitle());
        // onItemClick reads this tag back as an int, so it is set before any early exit in the
        // chart code below.
        holder.itemView.setTag(position);
        // Counts start at zero so that a value that fails to parse counts as empty.
        int kzCount = 0;
        int txCount = 0;
        int csCount = 0;
        // A count that is null or not an integer stays 0; the others are still read.
        try { kzCount = Integer.parseInt(items.get(position).getKzNum()); } catch (Exception ex) { }
        try { txCount = Integer.parseInt(items.get(position).getTxNum()); } catch (Exception ex) { }
        try { csCount = Integer.parseInt(items.get(position).getCsNum()); } catch (Exception ex) { }

        // Example: counts "2", "1" and "1" give a total of 4.
        int totalCount = kzCount + txCount + csCount;
        // With all counts zero or unparseable, the chart and legend are hidden and only the
        // empty-state text shows.
        if (totalCount == 0){
            holder.noContentView.setVisibility(View.VISIBLE);
            holder.pieChart.setVisibility(View.GONE);
            holder.totalLayout.setVisibility(View.GONE);
        }else if(totalCount > 0){
            holder.noContentView.setVisibility(View.GONE);
            holder.pieChart.setVisibility(View.VISIBLE);
            holder.totalLayout.setVisibility(View.VISIBLE);
            // Each legend row is set to visible or gone on every bind, so a recycled holder does
            // not keep a row shown for another record.
            holder.greenTipLayout.setVisibility(kzCount == 0 ? View.GONE : View.VISIBLE);
            holder.yellowTipLayout.setVisibility(txCount == 0 ? View.GONE : View.VISIBLE);
            holder.redTipLayout.setVisibility(csCount == 0 ? View.GONE : View.VISIBLE);
            List<PieEntry> pieEntries = new ArrayList();
            DecimalFormat format = new DecimalFormat("0.00");
            // Casting to float before dividing avoids integer division, which would give 0 for any
            // count below the total.
            float kzrate = (float)kzCount / (float)totalCount;
            float txrate = (float)txCount / (float)totalCount;
            float csrate = (float)csCount / (float)totalCount;
            // Slices are percentages of the total; with counts 2, 1 and 1 the entries are 50, 25
            // and 25. A zero count adds no slice.
            if (kzCount > 0) pieEntries.add(new PieEntry(kzrate * 100));
            if (txCount > 0) pieEntries.add(new PieEntry(txrate * 100));
            if (csCount > 0) pieEntries.add(new PieEntry(csrate * 100));
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            ArrayList<Integer> colors = new ArrayList();
            // Colors are added under the same conditions and in the same order as the slices, so
            // the i-th color belongs to the i-th slice; with counts 0, 3 and 1 the slices are 75
            // and 25, colored yellow and red.
            if (kzCount > 0){
                colors.add(activity.getResources().getColor(R.color.green));
            }
            if (txCount > 0){
                colors.add(activity.getResources().getColor(R.color.yellow));
            }
            if (csCount > 0){
                colors.add(activity.getResources().getColor(R.color.red));
            }
            dataSet.setColors(colors);
            PieData pieData = new PieData(dataSet);
            // Slice values are not drawn on the chart; the numbers appear in the legend rows set
            // below.
            pieData.setDrawValues(false);
            holder.pieChart.setData(pieData);
            holder.pieChart.invalidate();
            Description description = new Description();
            description.setText("");
            holder.pieChart.setDescription(description);
            // A zero hole radius and a zero transparent-circle radius draw a full pie rather than
            // a ring.
            holder.pieChart.setHoleRadius(0f);
            holder.pieChart.setTransparentCircleRadius(0f);
            Legend lg = holder.pieChart.getLegend();
            lg.setEnabled(false);
            // The legend shows the raw strings from the record, not the parsed counts.
            holder.greenValueView.setText(items.get(position).getKzNum());
            holder.yellowValueView.setText(items.get(position).getTxNum());
            holder.redValueView.setText(items.get(position).getCsNum());
        }
    }

    public void setItems(ArrayList<HljcData> newItems){
        // The old copy is cleared before the swap; because it was the adapter's own clone, the
        // caller's lists are not affected.
        items.clear();
        items = (ArrayList<HljcData>)newItems.clone();
    }

    @Override
    public void onBindViewHolder(HljcViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // The tag is the position that bindItem stored before any of the chart work.
            listener.onItemClick((int) v.getTag());
        }
    }

    class HljcViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;

        PieChart pieChart;
        TextView noContentView;
        TextView greenIconView;
        TextView greenTipView;
        TextView greenValueView;
        TextView yellowIconView;
        TextView yellowTipView;
        TextView yellowValueView;
        TextView redIconView;
        TextView redTipView;
        TextView redValueView;
        LinearLayout totalLayout;
        LinearLayout greenTipLayout;
        LinearLayout yellowTipLayout;
        LinearLayout redTipLayout;


        HljcViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);

            pieChart = itemView.findViewById(R.id.pie_chart);
            totalLayout = itemView.findViewById(R.id.tip_total_ll);
            greenTipLayout = itemView.findViewById(R.id.green_tip_ll);
            greenIconView = itemView.findViewById(R.id.green_icon_tv);
            greenTipView = itemView.findViewById(R.id.green_tip_tv);
            greenValueView = itemView.findViewById(R.id.green_value_tv);
            yellowTipLayout = itemView.findViewById(R.id.yellow_tip_ll);
            yellowIconView = itemView.findViewById(R.id.yellow_icon_tv);
            yellowTipView = itemView.findViewById(R.id.yellow_tip_tv);
            yellowValueView = itemView.findViewById(R.id.yellow_value_tv);
            redTipLayout = itemView.findViewById(R.id.red_tip_ll);
            redIconView = itemView.findViewById(R.id.red_icon_tv);
            redTipView = itemView.findViewById(R.id.red_tip_tv);
            redValueView = itemView.findViewById(R.id.red_value_tv);
            noContentView = itemView.findViewById(R.id.no_content);
        }
    }
}
