// Stand-in for the BGA adapter library's row helper: finds and fills the views of one row.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.widget.TextView;

public class BGAViewHolderHelper {
    private final View itemView;

    BGAViewHolderHelper(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
