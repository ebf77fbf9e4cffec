/*
 * Links layout resources to their data binding classes and turns numeric binding ids into names.
 * getLayoutId turns a tag string such as "layout/item_todo_0" into a layout id. getDataBinder then
 * takes that layout id and calls the static bind method of the matching binding class on the given
 * view. convertBrIdToString finds a binding id's name by its position in a fixed array. Input that
 * nothing matches gives 0 or null rather than an exception, so callers must check the result.
 */
package android.databinding;

import android.view.View;

import com.github.markzhai.recyclerview.databinding.ItemSingleTypeBinding;
import com.zenroro.databinding.ActPatrolproblemBinding;
import com.zenroro.databinding.ActProblemBinding;
import com.zenroro.databinding.BaseTodoBinding;
import com.zenroro.databinding.FragmentNewList2Binding;
import com.zenroro.databinding.FragmentNewListBinding;
import com.zenroro.databinding.FragmentTodoBinding;
import com.zenroro.databinding.FragmentTodoTousuBinding;
import com.zenroro.databinding.FragmentTodoZhxcBinding;
import com.zenroro.databinding.ItemJkmoduleBinding;
import com.zenroro.databinding.ItemPatrolmoduleAddBinding;
import com.zenroro.databinding.ItemPatrolmoduleBinding;
import com.zenroro.databinding.ItemPhoto2Binding;
import com.zenroro.databinding.ItemPhotoGspBinding;
import com.zenroro.databinding.ItemTodo2Binding;
import com.zenroro.databinding.ItemTodoBinding;
import com.zenroro.databinding.ItemYhycBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Each case hands the same view and component to one binding class, so the layout id alone picks
   * the class. Adding a layout means adding both a case here and a tag entry in getLayoutId.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
        case com.zenroro.R.layout.act_patrolproblem:
          return ActPatrolproblemBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.act_problem:
          return ActProblemBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.base_todo:
          return BaseTodoBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.fragment_new_list:
          return FragmentNewListBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.fragment_new_list2:
          return FragmentNewList2Binding.bind(view, bindingComponent);
        case com.zenroro.R.layout.fragment_todo:
          return FragmentTodoBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.fragment_todo_tousu:
          return FragmentTodoTousuBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.fragment_todo_zhxc:
          return FragmentTodoZhxcBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_jkmodule:
          return ItemJkmoduleBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_patrolmodule:
          return ItemPatrolmoduleBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_patrolmodule_add:
          return ItemPatrolmoduleAddBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_photo2:
          return ItemPhoto2Binding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_photo_gsp:
          return ItemPhotoGspBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_single_type:
          return ItemSingleTypeBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_todo:
          return ItemTodoBinding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_todo2:
          return ItemTodo2Binding.bind(view, bindingComponent);
        case com.zenroro.R.layout.item_yhyc:
          return ItemYhycBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id with no case above, including 0 from a failed getLayoutId lookup.
    return null;
  }
  /**
   * Returns null for every layout id, so none of the layouts listed here can be bound through this
   * array overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Tags follow the form "layout/<name>_0". A null tag and any tag that matches no case both give
   * 0, which is not a layout id here.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and chosen by the switch. This avoids comparing the tag against
    // each of the 17 strings in turn.
    final int code = tag.hashCode();
    switch(code) {
      // Each case value is meant to be the String.hashCode of the literal it then tests. If a
      // literal is renamed without updating its case value, that tag will never match.
      case -763372110: {
        // Two different strings can share a hash, so the exact equals check is what confirms the
        // match.
        if(tag.equals("layout/act_patrolproblem_0")) {
          return com.zenroro.R.layout.act_patrolproblem;
        }
        // A tag that shares the hash but differs in text drops out of the switch and ends at the
        // final return of 0.
        break;
      }
      case 81802494: {
        if(tag.equals("layout/act_problem_0")) {
          return com.zenroro.R.layout.act_problem;
        }
        break;
      }
      case 1559837760: {
        if(tag.equals("layout/base_todo_0")) {
          return com.zenroro.R.layout.base_todo;
        }
        break;
      }
      case 1657752376: {
        if(tag.equals("layout/fragment_new_list_0")) {
          return com.zenroro.R.layout.fragment_new_list;
        }
        break;
      }
      case -149325636: {
        if(tag.equals("layout/fragment_new_list2_0")) {
          return com.zenroro.R.layout.fragment_new_list2;
        }
        break;
      }
      case -772702623: {
        if(tag.equals("layout/fragment_todo_0")) {
          return com.zenroro.R.layout.fragment_todo;
        }
        break;
      }
      case 114287454: {
        if(tag.equals("layout/fragment_todo_tousu_0")) {
          return com.zenroro.R.layout.fragment_todo_tousu;
        }
        break;
      }
      case -385119111: {
        if(tag.equals("layout/fragment_todo_zhxc_0")) {
          return com.zenroro.R.layout.fragment_todo_zhxc;
        }
        break;
      }
      case -874813659: {
        if(tag.equals("layout/item_jkmodule_0")) {
          return com.zenroro.R.layout.item_jkmodule;
        }
        break;
      }
      case -794950224: {
        if(tag.equals("layout/item_patrolmodule_0")) {
          return com.zenroro.R.layout.item_patrolmodule;
        }
        break;
      }
      case -1532680814: {
        if(tag.equals("layout/item_patrolmodule_add_0")) {
          return com.zenroro.R.layout.item_patrolmodule_add;
        }
        break;
      }
      case -1704186504: {
        if(tag.equals("layout/item_photo2_0")) {
          return com.zenroro.R.layout.item_photo2;
        }
        break;
      }
      case -1608895359: {
        if(tag.equals("layout/item_photo_gsp_0")) {
          return com.zenroro.R.layout.item_photo_gsp;
        }
        break;
      }
      case -427917541: {
        if(tag.equals("layout/item_single_type_0")) {
          return com.zenroro.R.layout.item_single_type;
        }
        break;
      }
      case -1275536962: {
        if(tag.equals("layout/item_todo_0")) {
          return com.zenroro.R.layout.item_todo;
        }
        break;
      }
      case -886981898: {
        if(tag.equals("layout/item_todo2_0")) {
          return com.zenroro.R.layout.item_todo2;
        }
        break;
      }
      case -1138241775: {
        if(tag.equals("layout/item_yhyc_0")) {
          return com.zenroro.R.layout.item_yhyc;
        }
        break;
      }
    }
    // No tag matched.
    return 0;
  }
  /**
   * The id is used directly as an index into sKeys. For example, id 0 gives "_all", 16 gives
   * "viewModel", and 17 or -1 give null instead of throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the array in a nested class means it is built only when convertBrIdToString first
   * runs.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is its id, and the list runs in ascending character order, with
     * "_all" at 0. Inserting or reordering a name shifts the id of every name after it.
     */
    static String[] sKeys = new String[]{
      "_all",
      "adapter",
      "adaptertype",
      "card",
      "item",
      "layoutManager",
      "patrolproblem",
      "presenter",
      "problem",
      "result",
      "resultfiles",
      "selectadapter",
      "timeUtil",
      "todo",
      "todoViewModel",
      "tousuproblem",
      "viewModel"};
  }
}
