/*
 * Shows a centered dialog for choosing the read (type 1) or share (type 2) footprint type. The
 * caller's map is held and changed in place. Picking a row sets that id to "1" and the other ids
 * from 1 to 4 to "0", updates row selection and check icons, reports the id to the listener, and
 * dismisses. When the view is created, initViews restores the row state from the map. The dismiss
 * row closes the dialog without changes.
 */
package com.valnevio.news.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.fragment.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class FootMarkTypeDialog extends BaseDialogFragment implements View.OnClickListener {

    View rootView;

    RelativeLayout readRow, dismissRow, shareRow;

    ImageView readCheckIcon, shareCheckIcon;

    TextView readTypeText, shareTypeText;

    TypeSelectListener listener;

    /**
     * Replaced by the constructor argument. With the no-arg constructor it stays empty, so no row
     * is pre-checked.
     */
    Map<Integer,String> selectedTypes=new HashMap<>();

    /**
     * Android uses the no-arg constructor when it recreates a fragment. In that case the map is
     * empty and no listener is set.
     */
    public FootMarkTypeDialog(){}

    public FootMarkTypeDialog(Map selectedTypes){
        setAnimStyle(R.style.Animation);
        setGravity(Gravity.CENTER);
        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Stores the caller's reference rather than a copy, which is how picks reach the
        // activity's map.
        this.selectedTypes=selectedTypes;
        setOutCancel(true);
    }



    /**
     * Returns the same map instance that was passed in.
     */
    public Map getSelectedTypes(){
        return  selectedTypes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The content layout must be set before getContentView, because initViews reads the views
        // from rootView.
        setContentLayout(R.layout.pop_foot_mark_item);
        rootView=getContentView();
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface TypeSelectListener  {
         void onTypeSelected(int id);
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_1:
                // Marks read as the only selected type. Ids 3 and 4 are cleared even though this
                // dialog has no rows for them.
                selectedTypes.put(1,"1");
                selectedTypes.put(2,"0");
                selectedTypes.put(3,"0");
                selectedTypes.put(4,"0");
                readRow.setSelected(true);
                shareRow.setSelected(false);
                readTypeText.setSelected(true);
                shareTypeText.setSelected(false);
                readCheckIcon.setVisibility(View.VISIBLE);
                shareCheckIcon.setVisibility(View.GONE);
                // Reports the choice before dismissing. The listener must have been set, since it
                // is called without a null check.
                listener.onTypeSelected(1);
                dismiss();
                break;
            case R.id.rv_2:
                // Mirror of the read case, making share the only selected type.
                selectedTypes.put(2,"1");
                selectedTypes.put(1,"0");
                selectedTypes.put(3,"0");
                selectedTypes.put(4,"0");

                shareRow.setSelected(true);
                readRow.setSelected(false);
                readTypeText.setSelected(false);
                shareTypeText.setSelected(true);
                shareCheckIcon.setVisibility(View.VISIBLE);
                readCheckIcon.setVisibility(View.GONE);
                listener.onTypeSelected(2);
                dismiss();
                break;
            // Closes the dialog without touching the map or the listener.
            case R.id.rv_diss :
                dismiss();
                break;

            default: break;

        }

    }

    private void initViews(){
        // All seven ids must exist in pop_foot_mark_item, or the calls below fail on a null view.
        dismissRow=rootView.findViewById(R.id.rv_diss);
        readRow=rootView.findViewById(R.id.rv_1);
        shareRow=rootView.findViewById(R.id.rv_2);
        readTypeText=rootView.findViewById(R.id.tv_1);
        shareTypeText=rootView.findViewById(R.id.tv_2);
        readCheckIcon=rootView.findViewById(R.id.iv_icon1);
        shareCheckIcon=rootView.findViewById(R.id.iv_icon2);

        readRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        dismissRow.setOnClickListener(this);

        // Checks ids 1 to 4 in order, so later entries override earlier ones. For example, {1:"1",
        // 2:"1"} ends with share checked. Ids 3 or 4 set to "1" clear both rows. The type texts
        // keep their default state here.
        for (int i=1;i<=4;i++){
            switch (i){
                case 1:
                    if (selectedTypes.get(i)!=null&&selectedTypes.get(i).equals("1")){
                        readRow.setSelected(true);
                        shareRow.setSelected(false);
                        readCheckIcon.setVisibility(View.VISIBLE);
                        shareCheckIcon.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (selectedTypes.get(i)!=null&&selectedTypes.get(i).equals("1")){
                        shareRow.setSelected(true);
                        readRow.setSelected(false);
                        shareCheckIcon.setVisibility(View.VISIBLE);
                        readCheckIcon.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (selectedTypes.get(i)!=null&&selectedTypes.get(i).equals("1")){
                        readRow.setSelected(false);
                        shareRow.setSelected(false);
                        shareCheckIcon.setVisibility(View.GONE);
                        readCheckIcon.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (selectedTypes.get(i)!=null&&selectedTypes.get(i).equals("1")){
                        readRow.setSelected(false);
                        shareRow.setSelected(false);
                        shareCheckIcon.setVisibility(View.GONE);
                        readCheckIcon.setVisibility(View.GONE);
                    }
                    break;
                default: break;
            }
        }


    }

    /**
     * Sets the target for onTypeSelected. It needs a value before any read or share row is tapped.
     */
    public void  setListener(TypeSelectListener listener){
        this.listener=listener;
    }

}
