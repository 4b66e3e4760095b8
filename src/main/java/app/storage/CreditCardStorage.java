/*
 * Stores each user's credit cards as one list in a Paper book named after the user id. Next to the
 * list it keeps a counter of the last locally assigned card id. Every change reads the whole list,
 * edits it and writes it back.
 */
package app.storage;

import br.com.velrerix.models.CreditCard;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public abstract class CreditCardStorage {

    public static List getCreditCards(Long userId){
        // A null userId becomes the text "null" here, so every null user shares the book
        // "book_credit_card_null".
        return getCardBook(String.valueOf(userId)).read(KEY_CREDIT_CARDS, new ArrayList<>());
    }

    public static void removeCreditCard(Long userId, Integer cardId){
        Book paper = getCardBook(String.valueOf(userId));

        ArrayList<CreditCard> Cards = paper.read(KEY_CREDIT_CARDS,new ArrayList<>());
        for(int i = 0; i < Cards.size(); i++){
            // Only the first card with a matching id is removed, and the list is written back even
            // when none matched.
            if(Cards.get(i).getId().equals(cardId)) {
                Cards.remove(i);
                break;
            }
        }
        paper.write(KEY_CREDIT_CARDS,Cards);
    }

    public static CreditCard addCreditCard(Long userId, CreditCard creditCard){
        Book paper = getCardBook(String.valueOf(userId));

        // Ids start at 1 and only grow; for example, a stored 3 gives the new card 4. Because the
        // counter lives apart from the list, removed ids are not reused.
        Integer lastIdGenerated = paper.read(KEY_LAST_ID_GENERATED, 0);

        Integer id = lastIdGenerated + 1;
        // The card passed in is changed in place and also returned.
        creditCard.setId(id);

        List<CreditCard> creditCards = paper.read(KEY_CREDIT_CARDS,new ArrayList<>());
        creditCards.add(creditCard);
        paper.write(KEY_CREDIT_CARDS, creditCards);

        paper.write(KEY_LAST_ID_GENERATED, id);

        return creditCard;
    }

    public static boolean hasCreditCards(Long userId) {
        return !getCreditCards(userId).isEmpty();
    }

    public static Book getCardBook(String userId ){
        String name = String.format("book_credit_card_%s", userId);
        return Paper.book(name);
    }

    private static final String KEY_CREDIT_CARDS = "key_credit_card";
    private static final String KEY_LAST_ID_GENERATED = "key_last_id_credit_card";
}
