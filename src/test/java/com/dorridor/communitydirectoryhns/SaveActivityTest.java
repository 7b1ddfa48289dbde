package com.dorridor.communitydirectoryhns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SaveActivityTest extends AppTest {

    static SaveActivity form(String familyRecid) {
        Intent intent = new Intent(app(), SaveActivity.class).putExtra("family_recid", familyRecid);
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    @Test
    public void savedMemberIsFoundInTheDirectoryAfterARefresh() throws Exception {
        Contact_Deatiles suresh = ContactDetailsTest.details(3);
        click(suresh, R.id.btn_add_family);
        SaveActivity form = next(suresh, SaveActivity.class);
        ((Spinner) form.findViewById(R.id.editrelation)).setSelection(12);
        type(form, R.id.editFName, "Tara Desai");
        type(form, R.id.editPhoneNo, "9800000032");
        type(form, R.id.editEmail, "tara@desai.example");
        click(form, R.id.buttonSave);
        assertEquals("Family member added successfully.", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());

        AllDataShowActivity directory = Robolectric.buildActivity(AllDataShowActivity.class).setup().get();
        DirectoryTest.menu(directory, R.id.action_help);
        DirectoryTest.search(directory, "tara");
        assertEquals("Suresh Desai", DirectoryTest.name(directory, 0));
        assertEquals(View.VISIBLE, DirectoryTest.row(directory, 0).findViewById(R.id.textViewfamily).getVisibility());
    }

    @Test
    public void emptyNameIsRefusedAndClearEmptiesIt() {
        SaveActivity form = form("1");
        click(form, R.id.buttonSave);
        assertEquals("Please Enter Name.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editFName, "Someone");
        click(form, R.id.buttonClear);
        assertEquals("", text(form, R.id.editFName));
    }

    @Test
    public void aFailedAnswerShowsTheSorryAlert() {
        SaveActivity form = form("99");
        type(form, R.id.editFName, "Nobody");
        click(form, R.id.buttonSave);
        assertEquals("Sorry !", alertTitle());
        assertEquals("Unable to process, Try again !", alertMessage());
    }
}
