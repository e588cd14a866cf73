// The start command: runs the app on the phone stand-in against the server stand-in.
package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see the README): runs the app on its host, Robolectric, against the server
 * stand-in that the test application starts. It launches the manifest's launcher activity, then
 * follows the steps given in the system property "steps", separated by ";":
 * tap:ID (tap the view with that id name), text:WORDS (tap what shows these words),
 * item:ID:N (tap item N of a list), type:ID=TEXT (type into a field), submit:ID (the keyboard's
 * action key in that field), sms:ID (type into a field the code of the last SMS that the phone
 * received), back,
 * location:LAT,LNG (the phone's position from now on; location:none for no fix),
 * photo:PATH (the image file taken or picked where the screen asks for a photo),
 * push:TITLE|TEXT|EXTRAS (a push message, extras as JSON), notification:TITLE (tap its notification),
 * link:URL (tap the link to URL in the web page shown).
 * After the start and after each step it prints the screen's class and its visible texts.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Phone phone = Phone.start();
        System.out.println("start -> " + phone.describe());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                phone.back();
            } else if (step.startsWith("tap:")) {
                phone.tap(step.substring(4));
            } else if (step.startsWith("text:")) {
                phone.tapText(step.substring(5));
            } else if (step.startsWith("item:")) {
                String[] parts = step.substring(5).split(":");
                phone.item(parts[0], Integer.parseInt(parts[1]));
            } else if (step.startsWith("submit:")) {
                phone.submit(step.substring(7));
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                phone.type(parts[0], parts[1]);
            } else if (step.startsWith("sms:")) {
                phone.type(step.substring(4), Phone.smsCode());
            } else if (step.startsWith("push:")) {
                String[] parts = step.substring(5).split("\\|", 3);
                phone.push(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
            } else if (step.startsWith("notification:")) {
                phone.openNotification(step.substring(13));
            } else if (step.startsWith("link:")) {
                phone.link(step.substring(5));
            } else if (step.startsWith("photo:")) {
                phone.photo(step.substring(6));
            } else if (step.startsWith("location:")) {
                phone.location(step.substring(9));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(step + " -> " + phone.describe());
        }
    }
}
