/*
 * Shows each BookSummary in the given list as a row of text. Each bound holder gets the shared
 * click listener and the book's abbreviation, so a tap reports that abbreviation.
 */
package br.com.velrerix.presentation.bible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.velrerix.models.BookSummary;
import br.com.velrerix.vndvivendonovodeus.R;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {
    /**
     * The list is kept by reference, and getItemCount follows its current size.
     */
    public final List<BookSummary> books;
    public final BookViewHolder.OnBookClickListener listener;

    public BookAdapter(List<BookSummary> books, BookViewHolder.OnBookClickListener listener) {
        this.books = books;
        this.listener = listener;
    }

    @Override
    @NonNull
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_book, parent, false);
        return new BookViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        bindBookHolder(holder, position);
    }

    public void bindBookHolder(BookViewHolder holder, int position) {
        BookSummary book = books.get(position);
        holder.nameText.setText(String.valueOf(book.book));
        // The abbreviation and listener are set on every bind, because RecyclerView reuses holders
        // across positions and stale values would report the wrong book.
        holder.abbrev = book.abbrev;
        holder.listener = this.listener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
