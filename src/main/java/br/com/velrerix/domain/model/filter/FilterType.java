/*
 * Enumerates the filter options offered to the user, each constant carrying the Android string
 * resource id of its display label, read back through getNameResourceId.
 */
package br.com.velrerix.domain.model.filter;

import br.com.velrerix.vndvivendonovodeus.R;

public enum FilterType {
    AUDIO(R.string.preach_series_filter_media_type_audio),
    CATEGORY(R.string.preach_series_filter_category),
    DATE(R.string.preach_series_filter_publish_date_date_not_filled),
    LAST_MONTH(R.string.preach_series_filter_publish_date_last_month),
    PREACH(R.string.preach_series_filter_publish_type_preach),
    PREACH_SERIES(R.string.preach_series_filter_publish_type_preach_series),
    TEXT(R.string.preach_series_filter_media_type_text),
    THIS_MONTH(R.string.preach_series_filter_publish_date_this_month),
    /**
     * THIS_WEEK takes its label from the event filter strings rather than the preach series
     * strings used by the other constants.
     */
    THIS_WEEK(R.string.event_filter_item_this_week),
    VIDEO(R.string.preach_series_filter_media_type_video);

    private final int nameResourceId;

    FilterType(int nameResourceId) {
        this.nameResourceId = nameResourceId;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }
}
