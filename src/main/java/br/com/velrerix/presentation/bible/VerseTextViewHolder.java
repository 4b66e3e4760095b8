/*
 * Holds one verse row and looks up its txtVerse TextView once at creation, so that each rebind
 * only sets the text and color.
 */
package br.com.velrerix.presentation.bible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.vndvivendonovodeus.R;

public class VerseTextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public VerseTextViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.txtVerse);
    }
}
