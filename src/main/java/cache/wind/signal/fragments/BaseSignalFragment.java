/*
 * Base for screens that show one model class field by field. Once the view exists, each declared
 * field of the class from getModelClass is bound to a matching TextView. While resumed, the
 * fragment registers with the collector's store and redraws from the latest snapshot, and it
 * unregisters on pause. Updates whose object is not exactly the model class, or that arrive with
 * no bound views, are ignored.
 */
package cache.wind.signal.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cache.wind.signal.R;
import cache.wind.signal.collector.SignalCollector;
import cache.wind.signal.models.BaseObject;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class BaseSignalFragment extends Fragment {
    /**
     * Field name to bound TextView. It is created in onCreate so it exists before onViewCreated
     * fills it.
     */
    private HashMap<String, TextView> textViews;

    abstract Class getModelClass();

    // binds each model field to the TextView whose id is the field name followed by "TextView"
    private void mapTextViews(View view) {
        Class modelClass = getModelClass();
        if (modelClass != null) {
            for (Field field : modelClass.getDeclaredFields()) {
                TextView textView = (TextView) view.findViewById(view.getContext().getResources().getIdentifier(field.getName() + "TextView", "id", view.getContext().getPackageName()));
                if (textView != null) {
                    this.textViews.put(field.getName(), textView);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.textViews = new HashMap<>();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        mapTextViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        SignalCollector.getInstance(getActivity().getApplication()).getStore().register(this);
        // Draws the current snapshot right away instead of waiting for the next update.
        onEventMainThread(SignalCollector.getInstance(getActivity().getApplication()).getSignal(getModelClass()));
    }

    @Override
    public void onPause() {
        SignalCollector.getInstance(getActivity().getApplication()).getStore().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (this.textViews != null) {
            // Drops references to the destroyed layout's views; onViewCreated refills the map for
            // a new view.
            this.textViews.clear();
        }
        super.onDestroyView();
    }

    public void onEventMainThread(BaseObject baseObject) {
        // Class names are compared for equality, so a subclass of the model class does not match.
        if (baseObject != null && baseObject.getClass().getName().equals(getModelClass().getName()) && this.textViews != null && !this.textViews.isEmpty()) {
            Field[] declaredFields = baseObject.getClass().getDeclaredFields();
            try {
                for (Field field : declaredFields) {
                    TextView textView = this.textViews.get(field.getName());
                    Object value = field.get(baseObject);
                    if (textView != null) {
                        // For example, field wlanSignalSsid binds wlanSignalSsidTextView. That
                        // text and the operator name are parsed as HTML, and every other value is
                        // shown through toString.
                        if (textView.getId() == R.id.wlanSignalSsidTextView || textView.getId() == R.id.mobileSignalNetOperatorTextView) {
                            textView.setText(value == null ? null : Html.fromHtml(value.toString()), TextView.BufferType.SPANNABLE);
                        } else {
                            textView.setText(value == null ? null : value.toString());
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // Reflection access failures are rethrown as a fragment exception.
                throw new Fragment.InstantiationException("Make sure class name exists", e);
            }
        }
    }
}
