/*
 * Binds a content block that may carry any mix of plain text, a deep link button, an external
 * link, HTML and an image. update first hides all five views, then shows only those whose data is
 * present, so a recycled holder never shows a view left from an earlier item. Deep links go to the
 * main activity's handleDeepLink. URLs open through an ACTION_VIEW intent started by
 * HelperContext.
 */
package ir.normeno.fragment.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.LinkView;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResContentItemDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterContentItemRecycler extends BaseAdapter<ResContentItemDto.ResultsModelItem.ContentsModelItem,
        AdapterContentItemRecycler.ViewHolderContentItemRecycler> {

    @Override
    @NonNull
    public ViewHolderContentItemRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
        ViewHolderContentItemRecycler viewHolder = new ViewHolderContentItemRecycler(view);
        return viewHolder;
    }

    public class ViewHolderContentItemRecycler extends BaseAdapter<ResContentItemDto.ResultsModelItem.ContentsModelItem, AdapterContentItemRecycler.ViewHolderContentItemRecycler>.BaseViewHolder {

        public ViewHolderContentItemRecycler(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_content_text);
            deep_link_btn = (RippleButton) itemView.findViewById(R.id.item_content_deep_link);
            url = (LinkView) itemView.findViewById(R.id.item_content_url);
            html = (TextView) itemView.findViewById(R.id.item_content_html);
            img = (ImageView) itemView.findViewById(R.id.item_content_img);
        }

        TextView text;
        RippleButton deep_link_btn;
        LinkView url;
        TextView html;
        ImageView img;

        @Override
        public void update(final ResContentItemDto.ResultsModelItem.ContentsModelItem item, int position) {

            // Every view is reset to GONE on each bind because holders are reused; without this, a
            // block with no image could show the previous item's image.
            text.setVisibility(View.GONE);
            deep_link_btn.setVisibility(View.GONE);
            url.setVisibility(View.GONE);
            html.setVisibility(View.GONE);
            img.setVisibility(View.GONE);

            if(!StringUtil.isEmpty(item.getText())){
                text.setText(item.getText());
                text.setVisibility(View.VISIBLE);
            }

            // Only null is checked here, so a deep link with an empty title still shows its
            // button.
            if (item.getDeepLink() != null) {
                deep_link_btn.setText(item.getDeepLink().getTitle());
                // The listener is replaced on every bind and reads the final item captured at bind
                // time, so a tap always acts on the item currently shown.
                deep_link_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HelperContext.getMainActivity().handleDeepLink(item.getDeepLink().getLink());
                    }
                });
                deep_link_btn.setVisibility(View.VISIBLE);
            }

            if (item.getUrl() != null) {
                url.setText(item.getUrl().getTitle());
                url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This local String shadows the LinkView field named url inside the
                        // listener.
                        String url = item.getUrl().getLink();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        HelperContext.startActivity(i);

                    }
                });
                url.setVisibility(View.VISIBLE);
            }

            if (!StringUtil.isEmpty(item.getHtml())) {
                html.setVisibility(View.VISIBLE);
                // From API 24 the flagged fromHtml overload is used, where compact mode separates
                // block elements with single line breaks; older versions only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    html.setText(Html.fromHtml(item.getHtml(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    html.setText(Html.fromHtml(item.getHtml()));
                }
            }

            if (!StringUtil.isEmpty(item.getImgUrl())) {
                // The image is requested before the view is made visible; the loading itself is
                // left to ImageMgr.
                ImageMgr.getInstance().loadInto(item.getImgUrl(), img);
                img.setVisibility(View.VISIBLE);
            }
        }
    }
}
