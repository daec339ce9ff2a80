/*
 * Shows a sequence of tutorial messages as posts, one at a time. The first message appears as soon
 * as startTutorial subscribes. Each later post from the input stream is held back 1950 ms, then
 * shows the next message and removes the previous one. Progress goes to progressListener, with -1
 * for finished or already started.
 */
package cool.peach.feat.stream;

import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class StreamTutorial {

  String[] messages;
  int messageIndex;
  Observer<Integer> progressListener;
  Scheduler scheduler;
  Scheduler disposables = AndroidSchedulers.mainThread();

  static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
  // Placeholders in the tutorial texts and the emoji that replace them.
  static final String[][] emojiReplacements = new String[][] {
      {"{happyface}", "\uD83D\uDE0A"},
      {"{celebrate}", "\uD83C\uDF89"},
  };

  StreamTutorial() {}

  // Returns false when the tutorial has already been started.
  public boolean startTutorial(Observer<Post> out, Observer<Post> removeOut, Observable<Post> in) {
    if (messageIndex != 0) {
      progressListener.onNext(-1);
      return false;
    }

    // The leading null shows step 0 at once without reporting progress; delay runs on the injected
    // scheduler, and delivery switches to the Android main thread.
    Observable.concat(Observable.just(null), in.delay(1950L, timeUnit, scheduler))
        .observeOn(disposables)
        .subscribe((post) -> showNextStep(out, removeOut, post));

    return true;
  }

  private void showNextStep(Observer<Post> out, Observer<Post> removeOut, Post in) {
    int index = messageIndex;
    messageIndex++;
    // messageIndex still grows past the end, so extra input posts are ignored.
    if (index >= messages.length) return;

    String text = messages[index];
    for (String[] emojiReplacement : emojiReplacements) {
      text = text.replace(emojiReplacement[0], emojiReplacement[1]);
    }

    // With 3 messages, index 2 gives messageIndex 3, so that post is marked last.
    boolean isLast = messageIndex >= messages.length;
    Post post = Post.fromMessagePart(new MessagePart.TutorialPart(text, isLast));
    post.id = tutorialKey(index);
    out.onNext(post);
    if (index > 0) removeOut.onNext(new Post(tutorialKey(index -1)));
    if (isLast) {
      progressListener.onNext(-1);
    } else if (in != null) {
      progressListener.onNext(messageIndex);
    }
  }

  public static String tutorialKey(int index) {
    return "_tutorial_" + index;
  }
}
