/*
 * Binds presentation comments to rows that show the commenter's title, the comment text and a star
 * rating. onCreateViewHolder inflates item_presentation_comments and the holder looks up its views
 * once, so update only sets values on them.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResPresentationCommentsDto;

public class AdapterPresentationCommentRecycler extends BaseAdapter<ResPresentationCommentsDto.ResultsModelItem, AdapterPresentationCommentRecycler.ViewHolderCommentRecycler> {

    @NonNull
    @Override
    public ViewHolderCommentRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_presentation_comments, viewGroup, false);
        ViewHolderCommentRecycler viewHolder = new ViewHolderCommentRecycler(v);
        return viewHolder;
    }

    public class ViewHolderCommentRecycler extends BaseAdapter<ResPresentationCommentsDto.ResultsModelItem, ViewHolderCommentRecycler>.BaseViewHolder {
        ImageView img;
        TextView title;
        TextView text;
        RatingBar ratingBar;

        public ViewHolderCommentRecycler(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_comments_img);
            title = itemView.findViewById(R.id.item_comments_title);
            text = itemView.findViewById(R.id.item_comments_text);
            ratingBar = itemView.findViewById(R.id.item_presentation_comment_rating);
        }

        @Override
        public void update(ResPresentationCommentsDto.ResultsModelItem item, int pos) {
            // The title comes from the nested user object, so update expects item.getUser() to
            // return a non-null value; a null user would throw here.
            title.setText(item.getUser().getTitle());
            text.setText(item.getText());
            // setRating receives the item's rate directly, and the RatingBar's star count and step
            // size from the layout decide how it is drawn.
            ratingBar.setRating(item.getRate());
        }
    }
}
