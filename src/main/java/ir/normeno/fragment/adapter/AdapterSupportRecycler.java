/*
 * Shows support messages, each as an author label followed by its content. onCreateViewHolder
 * inflates item_support, the holder looks up the two TextViews once, and update sets both from one
 * ModelSupport.
 */
package ir.normeno.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResSupportListDto;

public class AdapterSupportRecycler extends BaseAdapter<ResSupportListDto.ModelSupport, AdapterSupportRecycler.ViewHolderSupportRecycler> {

    @Override
    public ViewHolderSupportRecycler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_support, viewGroup, false);
        ViewHolderSupportRecycler viewHolder = new ViewHolderSupportRecycler(v);
        return viewHolder;
    }


    public class ViewHolderSupportRecycler extends BaseAdapter<ResSupportListDto.ModelSupport, ViewHolderSupportRecycler>.BaseViewHolder {

        private TextView auther;
        private TextView content;

        public ViewHolderSupportRecycler(View view) {
            super(view);
            auther = view.findViewById(R.id.item_supp_auther);
            content = view.findViewById(R.id.item_supp_content);
        }

        @Override
        public void update(ResSupportListDto.ModelSupport item, int pos) {
            // A " - " suffix is appended to the author so that it reads as a prefix to the
            // content. String concatenation turns a null author into the text "null - ".
            auther.setText(item.getAuthor() + " - ");
            content.setText(item.getContent());

        }

    }
}
