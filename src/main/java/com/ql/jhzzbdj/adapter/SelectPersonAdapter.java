/*
 * Shows SelectPersonData names, each with a checkbox, and records which rows are ticked in a map
 * from list position to Boolean. Checkbox changes write into the map, and bindItem reads it back
 * to restore the box when a holder is reused. getSelectedPersons turns the true entries into a
 * list of persons. The constructor (through initSelection) and selectAll fill the map for each
 * current index, and row taps reach the listener with the position taken from the row's tag.
 */
package com.ql.jhzzbdj.adapter;

import android.jhpj.com.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ql.jhzzbdj.data.SelectPersonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPersonAdapter extends RecyclerView.Adapter<SelectPersonAdapter.SelectPersonViewHolder> implements View.OnClickListener{

    private List<SelectPersonData> persons;

    private OnPersonClickListener listener;

    /**
     * Keyed by position, not by person, so entries only match the right person while the list
     * order stays the same. setPersons does not reset the map.
     */
    private HashMap<Integer, Boolean> selection = new HashMap<>();

    public SelectPersonAdapter(List<SelectPersonData> persons) {
        this.persons = persons;
        initSelection();
    }

    private void initSelection() {
        for(int i = 0; i < persons.size(); i++) {
            selection.put(i, false);
        }
    }

    @Override
    public SelectPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SelectPersonViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_select_person, parent, false);
        SelectPersonViewHolder holder = new SelectPersonViewHolder(view);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    class SelectPersonViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CheckBox checkBox;

        SelectPersonViewHolder(View itemview) {
            super(itemview);
            nameView = itemview.findViewById(R.id.name);
            checkBox = itemview.findViewById(R.id.ck_select);
        }

    }

    public interface OnPersonClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnPersonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectPersonViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SelectPersonViewHolder holder, final int position) {
        holder.nameView.setText(persons.get(position).getName());

        holder.itemView.setTag(position);

        // The listener is replaced before setChecked runs. The change event fired by setChecked is
        // therefore recorded for this position, not for the row the holder showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selection.put(position, isChecked);
            }
        });
        // Positions the constructor did not fill, e.g. index 4 after the list grew from 3 to 5
        // entries, get false here, so setChecked below always unboxes a value.
        if(selection.get(position) == null) {
            selection.put(position, false);
        }
        holder.checkBox.setChecked(selection.get(position));
    }

    public void setSelection(HashMap<Integer, Boolean> selection) {
        this.selection = selection;
    }

    public ArrayList<SelectPersonData> getSelectedPersons() {
        ArrayList<SelectPersonData> selectPersons = new ArrayList<>();
        // The order follows HashMap iteration, which is not guaranteed to match list order.
        for(Map.Entry<Integer, Boolean> entry : selection.entrySet()) {
            if(entry.getValue() != null && entry.getValue()) {
                // Entries for positions no longer in the list are skipped, e.g. key 5 after the
                // list shrank to 3.
                if(entry.getKey() < persons.size()) {
                       selectPersons.add(persons.get(entry.getKey()));
                }
            }
        }
        return selectPersons;
    }

    public void setPersons(List<SelectPersonData> persons) {
        this.persons = persons;
    }

    /**
     * Only the map changes here; the boxes show as ticked once the rows are bound again.
     */
    public void selectAll() {
        for(int i = 0; i < persons.size(); i++) {
            selection.put(i, true);
        }
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }
}
