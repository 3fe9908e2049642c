// Stand-in for the support library's AlertDialog (obfuscated name): shows the builder's items as a
// list (id android.R.id.list), the checked one marked where single choice is set; a tap calls the
// listener with the item's index.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class o extends AlertDialog {
  o(Context context, final e.b p) {
    super(context);
    setTitle(p.title);
    setIcon(p.icon);
    ListView list = new ListView(context);
    list.setId(android.R.id.list);
    list.setAdapter(new ArrayAdapter<>(context, p.E ? android.R.layout.simple_list_item_single_choice
        : android.R.layout.simple_list_item_1, p.s));
    if (p.E) {
      list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      list.setItemChecked(p.F, true);
    }
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        p.u.onClick(o.this, position);
      }
    });
    setView(list);
  }
}
