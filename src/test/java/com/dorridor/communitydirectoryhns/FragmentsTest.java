/*
 * Adds both fragments to a plain host activity and checks that each of them created a view.
 */
package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @Test
    public void bothFragmentsInflateTheirLayoutsInAHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment games = new GamesFragment();
        Fragment movies = new MoviesFragment();
        // commitNow adds the fragments synchronously, so their views exist as soon as it returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, games).add(android.R.id.content, movies).commitNow();
        assertNotNull(games.getView());
        assertNotNull(movies.getView());
    }
}
