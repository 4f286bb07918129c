/*
 * Starts the platform speech recognizer as soon as its view is created and keeps it until the view
 * is destroyed. The first recognized phrase is posted on the default EventBus as a SearchTagEvent
 * and closes the dialog. The cancel button or a dialog cancel notifies the optional
 * OnCancelInterface instead.
 */
package com.pridavio.drawingdub.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pridavio.drawingdub.Events.SearchTagEvent;
import com.pridavio.drawingdub.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 语音搜索：用系统语音识别听写，识别结果以 SearchTagEvent 发出后关闭
 */
public class RecordDialogFragment extends DialogFragment {
    /**
     * One instance per created view: made in onCreateView and destroyed in onDestroyView.
     */
    private SpeechRecognizer speechRecognizer;
    private OnCancelInterface onCancelInterface;
    private TextView tvRecordState;

    public static RecordDialogFragment newInstance() {
        return new RecordDialogFragment();
    }

    public interface OnCancelInterface {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelInterface onCancelInterface) {
        this.onCancelInterface = onCancelInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container, false);
        tvRecordState = view.findViewById(R.id.tv_record_state);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not call onCancel, so it is called by hand to notify the listener
                // when the button is pressed.
                dismiss();
                onCancel(getDialog());
            }
        });
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        speechRecognizer.setRecognitionListener(recognitionListener);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Listening starts before the view is returned, without waiting for the dialog to show.
        speechRecognizer.startListening(intent);
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelInterface != null) {
            onCancelInterface.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the recognizer made in onCreateView; a recreated view makes a new one.
        speechRecognizer.destroy();
    }

    /**
     * A field initializer, so the listener exists before onCreateView registers it.
     */
    private RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onResults(Bundle results) {
            ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first candidate is searched. With no words, nothing is posted and the
            // dialog stays open.
            if (words != null && !words.isEmpty()) {
                SearchTagEvent event = new SearchTagEvent();
                event.setSearchStr(words.get(0));
                EventBus.getDefault().post(event);
                dismiss();
            }
        }

        @Override
        public void onError(int error) {
            // Only changes the status text. Listening is not restarted, so the user has to cancel
            // to leave.
            tvRecordState.setText("没有听清，请再说一遍");
        }

        // The remaining callbacks are required by the interface and do nothing.
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
