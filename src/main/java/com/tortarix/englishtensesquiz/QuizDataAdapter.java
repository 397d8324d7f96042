/*
 * Binds stored Data records to rows of the answer_list_view layout, one per list position. Each
 * row shows the question, category, level, chosen answer, correct answer, explanation and the tick
 * or cross icon, with label strings from resources placed before the stored values.
 */
package com.tortarix.englishtensesquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class QuizDataAdapter extends ArrayAdapter<Data> {

    /**
     * Kept for the inflater lookup in getView.
     */
    private Context context;

    QuizDataAdapter(Context context, int resource, ArrayList<Data> items) {
        super(context, resource, items);
        this.context = context;

    }

    /**
     * Reuses convertView when the list passes one back and inflates only when it is null. Each
     * child view is null-checked, so a layout lacking one of the ids still binds the rest. If
     * getItem returns null, the view is returned without changes.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater vi;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied
            // against the list.
            convertView = vi.inflate(R.layout.answer_list_view, null);
        }

        final Data mData = getItem(position);

        if (mData != null) {

            TextView question = convertView
                    .findViewById(R.id.question);
            TextView category = convertView
                    .findViewById(R.id.category);
            TextView hardness = convertView
                    .findViewById(R.id.hardness);
            TextView checked = convertView
                    .findViewById(R.id.checked);

            ImageView icon = convertView
                    .findViewById(R.id.icon);

            TextView answer = convertView
                    .findViewById(R.id.answer);
            TextView explanation = convertView
                    .findViewById(R.id.explanation);

            if (question != null) {

                question.setText(mData.getQuestion());
            }
            if (category != null) {

                category.setText(getContext().getResources().
                        getString(R.string.categoryadapter) + mData.getQuestionCategory());
            }
            if (hardness != null) {

                hardness.setText(mData.get_HLevel());
            }
            if (checked != null) {

                checked.setText(getContext().getResources().
                        getString(R.string.checkedansweradapter) + mData.getcheckedAnswer());
            }

            if (icon != null) {
                // If setting the icon throws, the exception is swallowed and the view keeps
                // whatever image it already had.
                try {
                    icon.setImageResource(mData.getQuestionIcon());
                } catch (Exception e) {

                }

            }
            if (answer != null) {

                answer.setText(getContext().getResources().
                        getString(R.string.orginalAnswerAdapter) + mData.getOrginalAnswer());
            }
            if (explanation != null) {

                explanation.setText(getContext().getResources().
                        getString(R.string.explanationAdapter) + mData.getQuestionExplanation());
            }
        }

        return convertView;
    }
}
