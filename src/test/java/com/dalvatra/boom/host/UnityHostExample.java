/*
 * Runs a script against one UnityHost, playing the game's part line by line. Each non-blank line
 * that does not start with # is echoed and split into words, with {code:PHONE} already replaced.
 * Its first word picks a player action, a server or system-property change, or, failing all of
 * those, a UnityBridge method that gets the remaining words as arguments. The one host lives for
 * the whole script, so screens, messages and the clock carry from line to line. Line order
 * matters: a {code:PHONE} resolves only after an earlier line made the server send that number a
 * code.
 */
package com.dalvatra.boom.host;

import com.dalvatra.server.BoomServerStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host example (no test): plays the Unity game's part from a script, one line a call.
 * Run: mvn -B test -Dtest=UnityHostExample -Dscript=FILE
 * A line is a UnityBridge method and its arguments as Unity passes them ("quoted" when they hold
 * spaces), or a player's action: tap ID, type ID TEXT, back, texts, screenshot FILE.png,
 * wait SECONDS, set PROPERTY VALUE (a system property, e.g. the ShanYan stand-in's
 * shanyan.phoneNumber), toast (the last toast's texts), row LIST POSITION [CHILD] (tap a list's
 * row or a view in it), grant PERMISSION... (the player allows them), gallery FILE (an image into
 * the device's gallery), install PACKAGE (the player has that app), qualifiers +land (the device
 * turned, as Robolectric's RuntimeEnvironment.setQualifiers takes it), reply FEEDBACK_ID NAME TEXT
 * (support answers a feedback on the server stand-in).
 * {code:PHONE} stands for the last verification code the server stand-in sent to that number.
 * Every message the game receives is printed as "Plugins method message".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHostExample {

    /**
     * Group 1 is the phone number; only digits match, so a word like {code:abc} stays as written.
     */
    private static final Pattern CODE = Pattern.compile("\\{code:(\\d+)\\}");

    @Test
    public void run() throws Exception {
        // There is no default script, so running without -Dscript stops before a host is built.
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("give the script with -Dscript=FILE");
        }
        UnityHost host = new UnityHost();
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            // Trimming comes first, so indented blank or # lines are skipped too; a # later in a
            // line is not a comment.
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Echoed before it runs, so the messages the line causes print under their own line.
            System.out.println("> " + line);
            List<String> words = split(line);
            // A trimmed non-empty line always yields at least one word, so remove(0) cannot fail;
            // what remains are the arguments only.
            String verb = words.remove(0);
            switch (verb) {
                case "tap":
                    // A missing argument throws IndexOutOfBoundsException and ends the whole run;
                    // nothing is retried or skipped.
                    host.tap(words.get(0));
                    break;
                case "type":
                    host.type(words.get(0), words.get(1));
                    break;
                case "back":
                    host.back();
                    break;
                case "texts":
                    System.out.println("texts " + host.texts());
                    break;
                case "screenshot":
                    host.screenshot(words.get(0));
                    System.out.println("saved " + words.get(0));
                    break;
                case "wait":
                    host.waitSeconds(Double.parseDouble(words.get(0)));
                    break;
                case "reply":
                    BoomServerStandIn.reply(Long.parseLong(words.get(0)), words.get(1), words.get(2));
                    break;
                case "toast":
                    System.out.println("toast " + host.toast());
                    break;
                case "row":
                    // The child is optional; without a third word null is passed and the row
                    // itself is tapped.
                    host.tapRow(words.get(0), Integer.parseInt(words.get(1)), words.size() > 2 ? words.get(2) : null);
                    break;
                case "grant":
                    // Every remaining word is a permission, so one line may grant several.
                    host.grant(words.toArray(new String[0]));
                    break;
                case "gallery":
                    host.addToGallery(words.get(0));
                    break;
                case "install":
                    host.install(words.get(0));
                    break;
                case "qualifiers":
                    // Goes to Robolectric directly, not through the host, e.g. "qualifiers +land".
                    org.robolectric.RuntimeEnvironment.setQualifiers(words.get(0));
                    break;
                case "set":
                    // Exactly two words are read, so a value with spaces must be quoted.
                    System.setProperty(words.get(0), words.get(1));
                    break;
                default:
                    // Any word not matched above is taken as a bridge method name, so a misspelled
                    // action becomes a call.
                    host.call(verb, words.toArray(new String[0]));
            }
        }
    }

    /** Splits on spaces, keeping "quoted text" whole and putting in the codes the server sent. */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        // The quoted alternative is tried first and allows backslash escapes inside, so `type
        // et_name "a b"` gives [type, et_name, a b]; an unclosed quote fails that branch and \S+
        // takes `"a` as a word with its quote.
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            // Only \" is unescaped; any other backslash pair inside quotes is kept as written.
            String word = m.group(1) != null ? m.group(1).replace("\\\"", "\"") : m.group(2);
            Matcher code = CODE.matcher(word);
            StringBuffer sb = new StringBuffer();
            // Substitution runs once per word, quoted or not, at the moment the line is read, not
            // when its call runs.
            while (code.find()) {
                // appendReplacement treats $ and \ in the inserted code as replacement syntax, so
                // the code goes in as a replacement string.
                code.appendReplacement(sb, BoomServerStandIn.lastCodeSentTo(code.group(1)));
            }
            code.appendTail(sb);
            words.add(sb.toString());
        }
        // An ArrayList is returned because run removes the verb from it.
        return words;
    }
}
