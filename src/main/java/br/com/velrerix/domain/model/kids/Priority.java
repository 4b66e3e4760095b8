/*
 * Maps each priority level to an Android color resource id, which getColorResource returns for
 * tinting.
 */
package br.com.velrerix.domain.model.kids;

import br.com.velrerix.vndvivendonovodeus.R;

public enum Priority {
    HIGH(R.color.error),
    MEDIUM(R.color.secondary),
    LOW(R.color.on_primary_variant);

    private final int colorResource;

    Priority(int colorResource) {
        this.colorResource = colorResource;
    }

    public int getColorResource() {
        return colorResource;
    }
}
