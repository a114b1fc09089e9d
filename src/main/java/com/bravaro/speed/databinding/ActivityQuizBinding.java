/*
 * Inflates or wraps the activity_quiz layout and exposes each of its child views as a typed,
 * non-null public field. Either inflate overload produces the root view and passes it to bind.
 * bind finds every child by its R.id in a fixed order, stops at the first one it cannot find, and
 * throws a NullPointerException naming that id. Only when all lookups succeed does bind call the
 * private constructor, so a returned instance never holds a null view. It keeps no other state,
 * and the root is reached through getRoot.
 */
package com.bravaro.speed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravaro.speed.R;

/**
 * Holds references only: no method here changes a view's state or sets a listener, so anything
 * shown on screen is driven by whoever reads these fields.
 */
public final class ActivityQuizBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it, and bind produces it by
   * casting the view it was given rather than by looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountResultQuiz;

  @NonNull
  public final ConstraintLayout connectionQuiz;

  @NonNull
  public final ImageView drawImage;

  @NonNull
  public final RadioButton firstQuestion;

  @NonNull
  public final RadioButton fourthQuestion;

  @NonNull
  public final Button goHomeButton;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final Toolbar internetQuizIcon;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ConstraintLayout loaderLayout;

  @NonNull
  public final ImageView lostImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView opponent;

  @NonNull
  public final ImageView opponentImage;

  @NonNull
  public final TextView opponentQuit;

  @NonNull
  public final TextView opponentScore;

  @NonNull
  public final RadioGroup questionGroup;

  @NonNull
  public final ConstraintLayout questionLayer;

  @NonNull
  public final ConstraintLayout questionLayout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ConstraintLayout quizGame;

  @NonNull
  public final ConstraintLayout quizLayout;

  @NonNull
  public final ConstraintLayout quizLoader;

  /**
   * Typed as plain View, matching the View variable bind assigns it from, so callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View quizProgress;

  @NonNull
  public final TextView quizTimer;

  @NonNull
  public final Toolbar quizToolbar;

  @NonNull
  public final LottieAnimationView resultAnim;

  @NonNull
  public final ConstraintLayout resultFinal;

  @NonNull
  public final ConstraintLayout resultPage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton secondQuestion;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView text;

  @NonNull
  public final RadioButton thirdQuestion;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final View view;

  @NonNull
  public final TextView waitingText;

  @NonNull
  public final TextView you;

  @NonNull
  public final ImageView yourImage;

  @NonNull
  public final TextView yourScore;

  /**
   * Private, so instances come only from bind after every lookup has passed. The parameter order
   * must match the argument order at the constructor call in bind, since many parameters share a
   * type and a swap would compile yet put the wrong view in a field.
   */
  private ActivityQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountResultQuiz, @NonNull ConstraintLayout connectionQuiz,
      @NonNull ImageView drawImage, @NonNull RadioButton firstQuestion,
      @NonNull RadioButton fourthQuestion, @NonNull Button goHomeButton,
      @NonNull ImageView imageView6, @NonNull Toolbar internetQuizIcon,
      @NonNull LottieAnimationView loader, @NonNull ConstraintLayout loaderLayout,
      @NonNull ImageView lostImage, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView number, @NonNull TextView opponent, @NonNull ImageView opponentImage,
      @NonNull TextView opponentQuit, @NonNull TextView opponentScore,
      @NonNull RadioGroup questionGroup, @NonNull ConstraintLayout questionLayer,
      @NonNull ConstraintLayout questionLayout, @NonNull TextView questionText,
      @NonNull ConstraintLayout quizGame, @NonNull ConstraintLayout quizLayout,
      @NonNull ConstraintLayout quizLoader, @NonNull View quizProgress,
      @NonNull TextView quizTimer, @NonNull Toolbar quizToolbar,
      @NonNull LottieAnimationView resultAnim, @NonNull ConstraintLayout resultFinal,
      @NonNull ConstraintLayout resultPage, @NonNull ScrollView scrollView,
      @NonNull RadioButton secondQuestion, @NonNull Button submitButton, @NonNull TextView taxText,
      @NonNull TextView text, @NonNull RadioButton thirdQuestion,
      @NonNull ConstraintLayout timerLayout, @NonNull View view, @NonNull TextView waitingText,
      @NonNull TextView you, @NonNull ImageView yourImage, @NonNull TextView yourScore) {
    this.rootView = rootView;
    this.amountResultQuiz = amountResultQuiz;
    this.connectionQuiz = connectionQuiz;
    this.drawImage = drawImage;
    this.firstQuestion = firstQuestion;
    this.fourthQuestion = fourthQuestion;
    this.goHomeButton = goHomeButton;
    this.imageView6 = imageView6;
    this.internetQuizIcon = internetQuizIcon;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.lostImage = lostImage;
    this.lottieAnimationView = lottieAnimationView;
    this.number = number;
    this.opponent = opponent;
    this.opponentImage = opponentImage;
    this.opponentQuit = opponentQuit;
    this.opponentScore = opponentScore;
    this.questionGroup = questionGroup;
    this.questionLayer = questionLayer;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
    this.quizGame = quizGame;
    this.quizLayout = quizLayout;
    this.quizLoader = quizLoader;
    this.quizProgress = quizProgress;
    this.quizTimer = quizTimer;
    this.quizToolbar = quizToolbar;
    this.resultAnim = resultAnim;
    this.resultFinal = resultFinal;
    this.resultPage = resultPage;
    this.scrollView = scrollView;
    this.secondQuestion = secondQuestion;
    this.submitButton = submitButton;
    this.taxText = taxText;
    this.text = text;
    this.thirdQuestion = thirdQuestion;
    this.timerLayout = timerLayout;
    this.view = view;
    this.waitingText = waitingText;
    this.you = you;
    this.yourImage = yourImage;
    this.yourScore = yourScore;
  }

  /**
   * Returns the exact view that was passed to bind, cast to ConstraintLayout; on the inflate path
   * that is the newly inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and must be added to a view hierarchy by the caller.
   */
  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return parent instead of the new
    // root, and bind would then search and cast the parent. The parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    // Attaching by hand after inflation keeps root as the value passed to bind. A true flag needs
    // a non-null parent, since addView is called on it directly and a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to parent at this point, so an exception from bind leaves it
    // attached there.
    return bind(root);
  }

  /**
   * Checks each child in the order written and keeps id set to the lookup in progress. For
   * example, if every view up to quizTimer exists but quizTimer does not, id ends as
   * R.id.quizTimer, the block is left, and the views after it are never looked up. findViewById
   * also matches rootView itself and, for duplicate ids, returns the first match of its
   * depth-first search.
   */
  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The label missingId and the String missingId declared after the block live in separate Java
    // namespaces, so they do not clash.
    missingId: {
      // id is assigned before each lookup; if an assignment were dropped, a failing lookup would
      // report the previous view's id instead.
      id = R.id.amountResultQuiz;
      // findViewById infers TextView from the variable; if the view with this id has another type,
      // a ClassCastException is thrown here instead of the missing-view exception.
      TextView amountResultQuiz = rootView.findViewById(id);
      if (amountResultQuiz == null) {
        break missingId;
      }

      id = R.id.connectionQuiz;
      ConstraintLayout connectionQuiz = rootView.findViewById(id);
      if (connectionQuiz == null) {
        break missingId;
      }

      id = R.id.drawImage;
      ImageView drawImage = rootView.findViewById(id);
      if (drawImage == null) {
        break missingId;
      }

      id = R.id.firstQuestion;
      RadioButton firstQuestion = rootView.findViewById(id);
      if (firstQuestion == null) {
        break missingId;
      }

      id = R.id.fourthQuestion;
      RadioButton fourthQuestion = rootView.findViewById(id);
      if (fourthQuestion == null) {
        break missingId;
      }

      id = R.id.goHomeButton;
      Button goHomeButton = rootView.findViewById(id);
      if (goHomeButton == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.internetQuizIcon;
      Toolbar internetQuizIcon = rootView.findViewById(id);
      if (internetQuizIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      ConstraintLayout loaderLayout = rootView.findViewById(id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.lostImage;
      ImageView lostImage = rootView.findViewById(id);
      if (lostImage == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.opponent;
      TextView opponent = rootView.findViewById(id);
      if (opponent == null) {
        break missingId;
      }

      id = R.id.opponentImage;
      ImageView opponentImage = rootView.findViewById(id);
      if (opponentImage == null) {
        break missingId;
      }

      // The id here is opponent_quit while the field is opponentQuit; code that refers to this
      // view by id must use the underscored name.
      id = R.id.opponent_quit;
      TextView opponentQuit = rootView.findViewById(id);
      if (opponentQuit == null) {
        break missingId;
      }

      id = R.id.opponentScore;
      TextView opponentScore = rootView.findViewById(id);
      if (opponentScore == null) {
        break missingId;
      }

      id = R.id.questionGroup;
      RadioGroup questionGroup = rootView.findViewById(id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionLayer;
      ConstraintLayout questionLayer = rootView.findViewById(id);
      if (questionLayer == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      ConstraintLayout questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.quizGame;
      ConstraintLayout quizGame = rootView.findViewById(id);
      if (quizGame == null) {
        break missingId;
      }

      id = R.id.quizLayout;
      ConstraintLayout quizLayout = rootView.findViewById(id);
      if (quizLayout == null) {
        break missingId;
      }

      id = R.id.quizLoader;
      ConstraintLayout quizLoader = rootView.findViewById(id);
      if (quizLoader == null) {
        break missingId;
      }

      id = R.id.quizProgress;
      // Looked up as plain View, so no type mismatch can make this lookup fail; only a missing id
      // can.
      View quizProgress = rootView.findViewById(id);
      if (quizProgress == null) {
        break missingId;
      }

      id = R.id.quizTimer;
      TextView quizTimer = rootView.findViewById(id);
      if (quizTimer == null) {
        break missingId;
      }

      id = R.id.quizToolbar;
      Toolbar quizToolbar = rootView.findViewById(id);
      if (quizToolbar == null) {
        break missingId;
      }

      id = R.id.resultAnim;
      LottieAnimationView resultAnim = rootView.findViewById(id);
      if (resultAnim == null) {
        break missingId;
      }

      id = R.id.resultFinal;
      ConstraintLayout resultFinal = rootView.findViewById(id);
      if (resultFinal == null) {
        break missingId;
      }

      id = R.id.resultPage;
      ConstraintLayout resultPage = rootView.findViewById(id);
      if (resultPage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondQuestion;
      RadioButton secondQuestion = rootView.findViewById(id);
      if (secondQuestion == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taxText;
      TextView taxText = rootView.findViewById(id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.thirdQuestion;
      RadioButton thirdQuestion = rootView.findViewById(id);
      if (thirdQuestion == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      ConstraintLayout timerLayout = rootView.findViewById(id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.waitingText;
      TextView waitingText = rootView.findViewById(id);
      if (waitingText == null) {
        break missingId;
      }

      id = R.id.you;
      TextView you = rootView.findViewById(id);
      if (you == null) {
        break missingId;
      }

      id = R.id.yourImage;
      ImageView yourImage = rootView.findViewById(id);
      if (yourImage == null) {
        break missingId;
      }

      // yourScore is the last lookup, so a missing yourScore is only detected after every other
      // child has been found.
      id = R.id.yourScore;
      TextView yourScore = rootView.findViewById(id);
      if (yourScore == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException even after every child was found.
      return new ActivityQuizBinding((ConstraintLayout) rootView, amountResultQuiz,
          connectionQuiz, drawImage, firstQuestion, fourthQuestion, goHomeButton, imageView6,
          internetQuizIcon, loader, loaderLayout, lostImage, lottieAnimationView, number, opponent,
          opponentImage, opponentQuit, opponentScore, questionGroup, questionLayer, questionLayout,
          questionText, quizGame, quizLayout, quizLoader, quizProgress, quizTimer, quizToolbar,
          resultAnim, resultFinal, resultPage, scrollView, secondQuestion, submitButton, taxText,
          text, thirdQuestion, timerLayout, view, waitingText, you, yourImage, yourScore);
    }
    // Turns the numeric id into its full resource name, such as com.bravaro.speed:id/submitButton, so
    // the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
