/*
 * Base for card fragments: it holds the card's row view holder, which subclasses use to update the
 * card's state text and date, and each card must supply a default state string.
 */
package ir.normeno.fragment.card;

import ir.normeno.fragment.FragmentBase;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;

public abstract class BaseCardFragment extends FragmentBase {
    AdapterCarFeaturesRecycler.ViewHolderCarFeatures cardAdapter;

    public AdapterCarFeaturesRecycler.ViewHolderCarFeatures getCardAdapter() {
        return cardAdapter;
    }

    public void setCardAdapter(AdapterCarFeaturesRecycler.ViewHolderCarFeatures cardAdapter) {
        this.cardAdapter = cardAdapter;
    }

    public abstract String getState();
}
