/*
 * Checks SearchResourcePresenter's search history and its camera search. The history case first
 * clears earlier records, then adds a repeated keyword and an empty one, and expects two distinct
 * records compared as a set, so their order is not checked. The search case loads the groups from
 * the stub server and searches for "gar". It collects the names of the camera items in the result
 * and expects only "Garage".
 */
package com.videogo.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.data.CloudTestSupport;
import com.videogo.home.HomeTestSupport;
import com.videogo.home.model.SearchRecord;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.SearchResourceVM;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A keyword finds the cameras whose name holds it; the search history keeps each keyword once and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchResourcePresenterTest {

    @ClassRule
    public static final CloudTestSupport.ServerRule server = CloudTestSupport.serverRule();

    /**
     * A set ignores order and would merge duplicates, so the rule that each keyword is kept once
     * rests on the size assertion beside it.
     */
    private static Set<String> keywords(List<SearchRecord> records) {
        Set<String> keywords = new HashSet<>();
        for (SearchRecord record : records) {
            keywords.add(record.getKeyword());
        }
        return keywords;
    }

    @Test
    public void aKeywordSearchedAgainIsKeptOnceAndClearEmptiesTheHistory() {
        SearchResourcePresenter presenter = new SearchResourcePresenter();
        presenter.clearSearchRecords();

        presenter.addSearchRecord("garage");
        presenter.addSearchRecord("door");
        presenter.addSearchRecord("garage");
        // The empty keyword must not be stored; if it were, the count below would be three.
        presenter.addSearchRecord("");

        // The limit of 10 is above the two records expected, so it cuts nothing here.
        List<SearchRecord> records = presenter.getSearchRecords(10);
        assertEquals(2, records.size());
        assertEquals(new HashSet<>(java.util.Arrays.asList("garage", "door")), keywords(records));

        presenter.clearSearchRecords();
        assertTrue(presenter.getSearchRecords(10).isEmpty());
    }

    @Test
    public void aKeywordFindsTheCamerasWhoseNameHoldsItInAnyCase() throws Exception {
        HomeTestSupport.loadGroups(server);
        SearchResourceVM vm = new SearchResourceVM();
        new SearchResourcePresenter().searchResource("gar", vm);
        // Results arrive asynchronously, and the list stays null until the presenter sets it.
        HomeTestSupport.waitFor(() -> vm.getSearchResourceList() != null);

        Set<String> found = new HashSet<>();
        for (ItemViewType item : vm.getSearchResourceList()) {
            // Entries of other item types are skipped; only camera items carry the names checked
            // here.
            if (item instanceof SearchResourceListItemVM) {
                found.add(((SearchResourceListItemVM) item).getName());
            }
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Garage")), found);
    }
}
