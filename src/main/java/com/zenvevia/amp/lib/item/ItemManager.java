/*
 * Reads the content tree from the main database (tables Item, ItemSubItem, ItemExtraProperties and
 * the keyword tables) and keeps per-user choices (favorites, subscriptions, filtered RSS and event
 * topics) in the user database. Every public method takes the lock of the database it uses and
 * releases it in a finally block, so a query that throws still unlocks. Most list lookups pass
 * through runItemsQuery, which builds one SELECT and hands its cursor to getItems. getItems folds
 * the several rows of each item (one per extra property) into one Item and drops hidden or
 * unsupported items, guided by the static isDoNotShow flag. getMenuItems and getItemsForIds then
 * filter the list again by the user's topic subscriptions when the app setting
 * EnableTopicSubscriptionContentAccess is on.
 */
package com.zenvevia.amp.lib.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.PackageInfo;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.Bookmark;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemManager {

    private static String TAG = "ItemManager";
    private static String TAG2 = "DFP-ItemManager";
    /**
     * Process-wide switch read by getItems: when true, items whose donotshow property is "true"
     * stay in the list. It is changed only through setIsDoNotShow and affects every later query in
     * the process.
     */
    private static boolean isDoNotShow = false;

    /**
     * Takes the last slash-separated segment of the path as an item id. Example: "/menu/42/" loses
     * both slashes, giving "menu/42", which splits to ["menu", "42"] and returns 42. A null or
     * empty path, or a last segment that is not a whole number, returns 0.
     */
    public static int getTargetItemIdFromPath(String path) {
        int targetItemId = 0;
        if (null != path && path.length()>0) {
            if (path.charAt(0) == '/') { // Strip leading slash if necessary
                path = path.substring(1);
            }
            // The length check covers a path of just "/", which is empty after the leading slash
            // is removed; charAt would throw on it.
            if (path.length() > 0 && path.charAt(path.length()-1) == '/') { // Strip trailing slash if necessary
                path = path.substring(0, path.length()-1);
            }
            String[] segments = path.split("/");
            try {
                // A last segment such as "abc", or the empty string left from "/", makes
                // Integer.valueOf throw NumberFormatException, which is caught so targetItemId
                // stays 0.
                targetItemId = Integer.valueOf(segments[segments.length-1]); // return last index in path
            } catch (NumberFormatException e) {}
        } 
        return targetItemId;
    }
    
    /**
     * Walks up the tree from the item and collects ancestor ids, nearest first. Example: item 7
     * under 5, 5 under 3, 3 under 0 gives [5, 3]. The walk stops at the first item whose parent
     * lookup gives 0, so the chain of ItemSubItem rows has to reach a root for the loop to end.
     */
    private static List<Integer> getList(Item _item) {
        List<Integer> list = new ArrayList<Integer>();
        Integer ppId = null;

        while(_item != null) {
            Integer id = _item.getId();

            // When an item is linked under several parents, getParentIdForItem returns the
            // ParentId of the last row it reads, so the walk follows one placement only.
            ppId = getParentIdForItem(id);

            getItemSubItemIdsForItem(id);

            if(ppId != null && ppId != 0) {
                list.add(ppId);
                _item = getItemForId(ppId);
            } else {
                _item = null;
            }

        }
        return list;
    }
    
    /**
     * Returns the item's own banneradunitid, or else the first one found on its ancestors, nearest
     * first. Each ancestor is loaded in full with getItemForId, so the cost is one query per tree
     * level until a match. The result is null when no item in the chain has the property.
     */
    public static String getAdUnit(Item _item){
    	String ad = _item.getItemExtraProperty("banneradunitid");
    	
        if(ad == null) {
        	List<Integer> list = getList(_item);
        	Integer listValue;
        	for(Iterator<Integer> iter = list.iterator(); iter.hasNext();) {
        		listValue = iter.next();
        		ad = getItemForId(listValue).getItemExtraProperty("banneradunitid");
                if(ad != null) {
                    break;
                }
        	}
        }
        return ad;
    }

    /**
     * Looks first at the item's own HeaderAdUnitId. If that is missing, it searches the ancestors
     * nearest first for banneradunitid, the same key getAdUnit reads, not HeaderAdUnitId. The
     * result is null when nothing matches.
     */
    public static String getCalendarAdUnit(Item _item){
        String ad = _item.getItemExtraProperty("HeaderAdUnitId");

        if(ad == null) {
            List<Integer> list = getList(_item);
            Integer listValue;
            for(Iterator<Integer> iter = list.iterator(); iter.hasNext();) {
                listValue = iter.next();
                ad = getItemForId(listValue).getItemExtraProperty("banneradunitid");
                if(ad != null) {
                    break;
                }
            }
        }
        return ad;
    }
    
    /**
     * Reads only the item's own banneradunitid, with no ancestor fallback; null when it is
     * missing.
     */
    private static String getAd(Item _item) {
    	String ad = null;
        ad = _item.getItemExtraProperty("banneradunitid");
        if(ad != null) return ad;
        return ad;
    }

    // Escapes single quotes so the value can be placed inside an SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Example: O'Hara becomes O''Hara, which SQLite reads back as O'Hara inside a quoted
        // literal. Null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Builds a map from item id to the trimmed value of one extra property, matching PropertyName
     * against the lowercased name. If one item has the property more than once, the row read last
     * wins. The map is empty when no row matches.
     */
    public static Map<Integer, String> getItemExtraProperties(String propertyName) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        
        Map<Integer, String> itemExtraProperties = new HashMap<Integer, String>();
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemExtraProperties", new String[] {"ItemId", "Value"}, "PropertyName = ?", propertyName.toLowerCase());
            while(c.moveToNext()) {
                int itemId = c.getInt(0);
                String propertyValue = c.getString(1);
                itemExtraProperties.put(itemId, propertyValue.trim());
            }
            c.close();
        } finally {
            dbService.unlock();
        } 
        
        return itemExtraProperties;
    }

    /**
     * Finds items tagged with any of the keywords and orders them by name. Each keyword is
     * lowercased, quote-escaped and wrapped in quotes. Example: ["Food", "Kid's"] becomes
     * 'food','kid''s'. The WHERE clause has no '?', so runItemsQuery binds no argument and the
     * item id 0 passed to it is not used.
     */
    public static List<Item> getItemsForKeywords(Context ctx, String[] keywords) {
        List<Item> items = new ArrayList<Item>();
        
        String keywordSelection = "";

        for (String keyword: keywords) {
            keywordSelection += "'" + escapeSqlLiteral(keyword.toLowerCase()) + "',";
        }
        if (keywordSelection.length() > 0) {
            // Example: "'a','b'," becomes "'a','b'" before it is placed inside IN (...).
            keywordSelection = keywordSelection.substring(0, keywordSelection.length() - 1); // Trim the last comma
        }

        String keywordJoin = "JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ";
        String customWhere = "WHERE Keyword IN (" + keywordSelection + ")";
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        try {
            dbService.lock();
            // The keyword join gives one row per matching keyword and extra property. getItems
            // folds consecutive rows with the same item id back into one Item.
            items = runItemsQuery(dbService, 0, customWhere, keywordJoin, null, true);
        } finally {
            dbService.unlock();
        }

        return items;
    }
    
    /**
     * Returns the Keyword text of each row joining the item to Keywords, in cursor order. The list
     * is empty when the item has no keywords.
     */
    public static List<String> getKeywordsForItem(int itemId) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        List<String> keywords;
        try {
            dbService.lock();
            String query = "SELECT * from ItemKeywords JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id WHERE ItemKeywords.ItemID = ?";
            Cursor cursor = dbService.rawQuery(query, Integer.toString(itemId));
            keywords = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String keywordName = cursor.getString(cursor.getColumnIndex("Keyword"));
                keywords.add(keywordName);
            }
            cursor.close();
        } finally {
            dbService.unlock();
        }
        return keywords;
    }
    
    /**
     * Lists the children of parentItemId that have a keyword containing the given text, in rank
     * order. Quotes in the text are escaped, but % and _ in it still act as LIKE wildcards. The
     * doubled %% in the pattern matches the same strings as a single %.
     */
    public static List<Item> getMenuItemsForKeyword(Context ctx, int parentItemId, String keyword) {
        List<Item> items = new ArrayList<Item>();
        
        String customWhere = "WHERE ItemSubItem.ParentId=? AND Keyword LIKE '%%" + escapeSqlLiteral(keyword) + "%%'";
        String keywordJoin = "JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ";
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        try {
            dbService.lock();
            items = runItemsQuery(dbService, parentItemId, customWhere, keywordJoin, null, false);
        } finally {
            dbService.unlock();
        }
        return items;
    }
    
    /**
     * Finds the parent of an item through ItemSubItem. The loop keeps overwriting parentId, so
     * when the item sits under several parents the last row read wins. The result is 0 when the
     * item has no row.
     */
    public static int getParentIdForItem(int childId) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        int parentId = 0;
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemSubItem", new String[] {"ParentId"}, "ChildId=?", new String[] {Integer.toString(childId)}, null, null, null);
            while (c.moveToNext()) {
                parentId = c.getInt(0);
            }
            c.close();
        } finally {
            dbService.unlock();
        }
        return parentId;
    }
    
    /**
     * Returns the ItemSubItem row ids (the tree ids) of every placement of the item as a child.
     * The list is empty when there are none.
     */
    public static List<Integer> getItemSubItemIdsForItem(int id) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        List<Integer> itemSubItemIds;
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemSubItem", new String[] {"_id"}, "ChildId=?", new String[] {Integer.toString(id)}, null, null, null);

            itemSubItemIds = new ArrayList<Integer>();
            while(c.moveToNext()) {
                itemSubItemIds.add(c.getInt(0));
            }
            c.close();
        } finally {
            dbService.unlock();
        }

        return itemSubItemIds;
    }
    
    /**
     * Inverse of getItemSubItemIdsForItem: maps one ItemSubItem row id back to its ChildId, or 0
     * when no row has that id.
     */
    public static int getItemIdForItemSubItem(int id) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        int answer = 0;
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemSubItem", new String[] {"ChildId"}, "_id=?", new String[] {Integer.toString(id)}, null, null, null);

            if(c.moveToNext()) {
                answer = c.getInt(0);
            }
            c.close();
        } finally {
            dbService.unlock();
        }
        return answer;
    }
    
    /**
     * Finds a 'map' item among the ancestors listed in the child's Path column. It reads only the
     * first ItemSubItem row for the child, and returns null when there is no such row or no
     * ancestor of type map. The returned Item has basic columns only, with no extra properties,
     * tree id or parent id.
     */
    public static Item getParentMapForChild(int childId) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        Item item = null;
        try {
            dbService.lock();
            String query = "SELECT Path From ItemSubItem WHERE ChildId=?";
            Cursor cursor = dbService.rawQuery(query, Integer.toString(childId));
            String path = null;
            if (cursor.moveToNext()) {
                path = cursor.getString(0);
            }
            cursor.close();
            // Returning here still runs the finally block, so the lock is released.
            if (path == null) {
                return null;
            }
            // Path is expected to be wrapped in slashes. Example: "/1/4/9/" is cut to "1/4/9",
            // split to [1, 4, 9] and turned into "(1,4,9)" below. A Path shorter than two
            // characters makes substring throw.
            String[] ids = path.substring(1, path.length() - 1).split("/");
            
            StringBuilder stringId = new StringBuilder("(");
            for (String id : ids) {
                stringId.append(id).append(",");
            }
            
            // Removes the trailing comma, so "(1,4,9," becomes "(1,4,9" before the closing
            // parenthesis is added.
            stringId.deleteCharAt(stringId.length() - 1);
            stringId.append(")");
            
            String customWhere = "SELECT * FROM Item WHERE ItemType='map' AND _id IN " + stringId;
            cursor = dbService.rawQuery(customWhere);
            
            // The query has no ORDER BY, so when several ancestors are maps, the one taken is
            // whichever SQLite returns first.
            if(cursor.moveToNext()) {            
                String itemType = cursor.getString(cursor.getColumnIndex("ItemType"));
                item = new Item();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
                item.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
                item.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
                item.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                item.setItemType(itemType);
                item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                item.setContent(cursor.getString(cursor.getColumnIndex("Content")));
            }
            cursor.close();
        } finally {
            dbService.unlock();
        }
        
        return item;
    }

    /**
     * Same Path parsing as getParentMapForChild, but over ancestors of type 'menu'. It stops at
     * the first menu that has a MapPinPath extra property. If none has one, item holds the last
     * menu row read, and it is null only when no ancestor is a menu.
     */
    public static Item getParentMenuWithPinPath(int childId) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        Item item = null;
        try {
            dbService.lock();
            String query = "SELECT Path From ItemSubItem WHERE ChildId=?";
            Cursor cursor = dbService.rawQuery(query, Integer.toString(childId));
            String path = null;
            if (cursor.moveToNext()) {
                path = cursor.getString(0);
            }
            cursor.close();
            if (path == null) {
                return null;
            }
            String[] ids = path.substring(1, path.length() - 1).split("/");

            StringBuilder stringId = new StringBuilder("(");
            for (String id : ids) {
                stringId.append(id).append(",");
            }

            stringId.deleteCharAt(stringId.length() - 1);
            stringId.append(")");

            String customWhere = "SELECT * FROM Item WHERE ItemType='menu' AND _id IN " + stringId;
            cursor = dbService.rawQuery(customWhere);

            while(cursor.moveToNext()) {
                String itemType = cursor.getString(cursor.getColumnIndex("ItemType"));
                item = new Item();
                item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
                item.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
                item.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
                item.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                item.setItemType(itemType);
                item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                item.setContent(cursor.getString(cursor.getColumnIndex("Content")));

                // This extra-property lookup runs while the cursor is open and the lock is still
                // held. Only the presence of a value is used; the value itself is dropped.
                String extraPropertyValue = dbService.getItemExtraProperty(cursor.getInt(cursor.getColumnIndex("_id")), "MapPinPath");

                if (extraPropertyValue != null)
                    break;
            }
            cursor.close();
        } finally {
            dbService.unlock();
        }

        return item;
    }
    
    /**
     * Adds the item id to TopicsFilteredRSS in the user database when selected, and deletes it
     * otherwise. insertOrUpdate is keyed on ItemId, so selecting twice keeps one row.
     */
    public static void setFilteredRSS(int itemId, boolean selected) {
        ContentValues values = new ContentValues();
        values.put("[ItemId]", itemId);

        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            if(selected) {
                userDbService.insertOrUpdate("TopicsFilteredRSS", values, "ItemId");
            } else {
                userDbService.delete("TopicsFilteredRSS", "ItemId=?", Integer.toString(itemId));
            }
        } finally {
            userDbService.unlock();
        }
    }

    /**
     * Returns the item ids stored in TopicsFilteredRSS, taken from the second column of SELECT *.
     * Rows that read as 0 are skipped. A SQLiteException, such as a missing table, is swallowed,
     * and whatever was collected so far, usually an empty list, is returned.
     */
    public static List<Integer> getFilteredRSS() {
        DatabaseService userDbService = DatabaseManager.getUserDatabase();

        List<Integer> itemIDs = new ArrayList<Integer>();
        try {
            userDbService.lock();
            String q = "SELECT * FROM TopicsFilteredRSS";
            Cursor c = userDbService.rawQuery(q);
            while(c.moveToNext()) {
                int itemID = c.getInt(1);
                if(itemID != 0) {
                    itemIDs.add(itemID);
                }
            }
            c.close();
        } catch(SQLiteException e) {

        } finally {
            userDbService.unlock();
        }
        return itemIDs;
    }

    /**
     * Removes every row from TopicsFilteredEvents in the user database.
     */
    public static void deleteFilteredEvents() {
        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            userDbService.deleteAll("TopicsFilteredEvents");
        } finally {
            userDbService.unlock();
        }
    }

    /**
     * Same add-or-remove pattern as setFilteredRSS, applied to TopicsFilteredEvents.
     */
    public static void setFilteredEvents(int itemId, boolean selected) {
        ContentValues values = new ContentValues();
        values.put("[ItemId]", itemId);

        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            if(selected) {
                userDbService.insertOrUpdate("TopicsFilteredEvents", values, "ItemId");
            } else {
                userDbService.delete("TopicsFilteredEvents", "ItemId=?", Integer.toString(itemId));
            }
        } finally {
            userDbService.unlock();
        }
    }

    /**
     * Same read pattern as getFilteredRSS for TopicsFilteredEvents: second column, zeros skipped,
     * SQLiteException swallowed.
     */
    public static List<Integer> getFilteredEvents() {
        DatabaseService userDbService = DatabaseManager.getUserDatabase();

        List<Integer> itemIDs = new ArrayList<Integer>();
        try {
            userDbService.lock();
            String q = "SELECT * FROM TopicsFilteredEvents";
            Cursor c = userDbService.rawQuery(q);
            while(c.moveToNext()) {
                int itemID = c.getInt(1);
                if(itemID != 0) {
                    itemIDs.add(itemID);
                }
            }
            c.close();
        } catch(SQLiteException e) {

        } finally {
            userDbService.unlock();
        }
        return itemIDs;
    }

    /**
     * Records or clears a topic subscription in TopicsSubscribed, keyed on ItemId.
     */
    public static void setSubscribed(int itemId, boolean subscribed) {
        ContentValues values = new ContentValues();
        values.put("[ItemId]", itemId);

        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            if(subscribed) {
                userDbService.insertOrUpdate("TopicsSubscribed", values, "ItemId");
            } else {
                userDbService.delete("TopicsSubscribed", "ItemId=?", Integer.toString(itemId));
            }
        } finally {
            userDbService.unlock();
        }
    }

    /**
     * Returns the subscribed item ids from the second column of TopicsSubscribed, skipping zeros.
     * Unlike the two filtered lists, it catches every Exception, not only SQLiteException.
     */
    public static List<Integer> getSubscribed() {
        DatabaseService userDbService = DatabaseManager.getUserDatabase();

        List<Integer> itemIDs = new ArrayList<Integer>();
        try {
            userDbService.lock();
            String q = "SELECT * FROM TopicsSubscribed";
            Cursor c = userDbService.rawQuery(q);
            while(c.moveToNext()) {
                int itemID = c.getInt(1);
                if(itemID != 0) {
                    itemIDs.add(itemID);
                }
            }
            c.close();
        } catch (Exception e) {

        } finally {
            userDbService.unlock();
        }
        return itemIDs;
    }


    /***
     * Get a Query to run to get information about items
     * 
     * @param extraWhere  Additional where query plus escaped arguments
     * @param extraJoin   join clause is needed
     * @param additionalSelect   additional select columns
     * @param orderByName   order by item name instead of rank
     * @return the item query
     */
    public static String getItemsQuery(String extraWhere, String extraJoin, String additionalSelect, boolean orderByName) {
        // Returns only SQL text and binds nothing. When extraWhere is empty, the default WHERE has
        // a '?' that the caller must bind to the parent item id. It adds no keyword join and no
        // ItemType filter, unlike runItemsQuery.
        String customWhere;
        String customSelect;
        String sQuery;
        if (extraWhere != null && extraWhere.trim().length() > 0) {
            customWhere = extraWhere;
        } else {
            customWhere = "WHERE ItemSubItem.ParentId = ?";
        }
        String argument = "";
        
        if(customWhere.contains("?")) {
            argument = "";
        }
        
        if(additionalSelect != null && additionalSelect.trim().length() > 0) {
            customSelect = ", " + additionalSelect + " ";
        } else {
            customSelect = " ";
        }
        
        String join = "";
        if (extraJoin != null && extraJoin.trim().length() > 0) {
            join = extraJoin;
        }
        
        String orderQuery = "ORDER BY ItemSubItem.Rank";
        if(orderByName) {
            orderQuery = "ORDER BY Item.Name";
        }
        
        // The first ten columns keep fixed positions: parseItem reads 0 to 7 and getItems reads
        // the property pair at 8 and 9. Extra select columns are appended after ParentId so those
        // positions do not shift. extraJoin sits just before the WHERE text, so it must end with a
        // space.
        sQuery = "SELECT Item._id, Item.Name, Item.Content, Item.ItemType, Item.ImageFileName, Item.ImageFolderName,Item.ImageId, Item.ImageUrl,  ItemExtraProperties.PropertyName, ItemExtraProperties.Value, ItemSubItem._id as TreeId, ItemSubItem.ParentId" +
                customSelect +
                "FROM Item " +  
                "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                "LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId " + join +
                customWhere + 
                " " + orderQuery;

        return sQuery;
    }
        
    /**
     * Marks or unmarks an item as a favorite
     * 
     * @param itemId
     * @param isFavorite
     */
    public static void setFavorite(int itemId, boolean isFavorite) {
        // Keyed on ItemId; clearing the favorite deletes every row with that ItemId.
        ContentValues values = new ContentValues();
        values.put("[ItemId]", itemId);
        // each favorite value is unique, so replace them if they are added again
        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            if(isFavorite) {
                userDbService.insertOrUpdate("Favorites", values, "ItemId");
            } else {
                userDbService.delete("Favorites", "ItemId=?", Integer.toString(itemId));
            }
        } finally {
            userDbService.unlock();
        }
    }
    
    /**
     * URL-based favorite: stores Url and Name and uses Url as the insertOrUpdate key. Clearing it
     * deletes by Url, so it never touches rows stored by item id.
     */
    @Deprecated
    public static void setFavorite(String favoriteUrl, String favoriteName, boolean isFavorite) {
        ContentValues values = new ContentValues();
        values.put("[Url]", favoriteUrl);
        values.put("[Name]", favoriteName);
        // each favorite value is unique, so replace them if they are added again
        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        try {
            userDbService.lock();
            if(isFavorite) {
                userDbService.insertOrUpdate("Favorites", values, "Url");
            } else {
                userDbService.delete("Favorites", "Url=?", favoriteUrl);
            }
        } finally {
            userDbService.unlock();
        }
    }
    
    /**
     * Lists every Favorites row as a Bookmark, selecting _id, Url and Name in that order because
     * parseBookmark reads positions 0, 1 and 2. Rows stored by item id are included, with whatever
     * Url and Name they hold.
     */
    public static List<Item> getBookmarks() {
        List<Item> bookmarks = new ArrayList<Item>();
        
        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        String query = "SELECT Favorites._id, Url, Name from Favorites";
        try {
            userDbService.lock();
            Cursor cursor = userDbService.rawQuery(query);
            while (cursor.moveToNext()) {
                Bookmark fav = parseBookmark(cursor);
                bookmarks.add(fav);
            }
            cursor.close();
        } catch (SQLiteException e) {
            // just don't return any bookmarks
        } finally {
            userDbService.unlock();
        }
        return bookmarks;
    }
    
    /**
     * Reads columns 0 to 7 by position, so the query must put Item._id, Name, Content, ItemType,
     * ImageFileName, ImageFolderName, ImageId and ImageUrl first, in that order. TreeId, ParentId
     * and FavoriteId are read by name and only when the query has them. Queries without them, such
     * as the global search, leave those fields unset.
     */
    public static Item parseItem(Cursor cursor) {
        Item item = new Item();
        item.setId(cursor.getInt(0));
        item.setName(cursor.getString(1));
        item.setContent(cursor.getString(2));
        item.setItemType(cursor.getString(3));
        item.setImageFileName(cursor.getString(4));
        item.setImageFolderName(cursor.getString(5));
        item.setImageId(cursor.getInt(6));
        item.setImageUrl(cursor.getString(7));
        
        int iDValueIndex = cursor.getColumnIndex("TreeId");
        if(iDValueIndex > -1) {
            item.setTreeId(cursor.getInt(iDValueIndex));
        }
        
        int parentIdIndex = cursor.getColumnIndex("ParentId");
        if(parentIdIndex > -1) {
            item.setParentId(cursor.getInt(parentIdIndex));
        }
        
        int favoriteIndex = cursor.getColumnIndex("FavoriteId");
        // With a LEFT OUTER JOIN on Favorites, an item that is not a favorite has a NULL
        // FavoriteId, which reads as 0 and so sets favorite to false.
        if (favoriteIndex > -1) {
            int favoriteId = cursor.getInt(favoriteIndex);
            if (favoriteId > 0) {
                item.setFavorite(true);
            } else {
                item.setFavorite(false);
            }
        }

        return item;
    }
    
    public static Bookmark parseBookmark(Cursor cursor) {
        Bookmark item = new Bookmark();
        item.setId(cursor.getInt(0));
        item.setUrl(cursor.getString(1));
        item.setName(cursor.getString(2));
        return item;
    }

    /**
     * Lists the children of itemId in rank order, each marked as favorite or not. The user
     * database is attached to the main connection so the join can name its Favorites table with
     * the user database prefix. The FavoriteId alias is the column parseItem looks for.
     */
    public static List<Item> getMenuItemsWithFavoriteStatus(int itemId) {
        List<Item> menuItems = new ArrayList<Item>();
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        
        String join = "LEFT OUTER JOIN " + DatabaseManager.getUserDbName() + ".Favorites ON Item._id = Favorites.ItemId ";
        String select = "Favorites._id AS FavoriteId";
        try {
        	 dbService.lock();
        	 dbService.attachDatabase(DatabaseManager.getUserDatabase());
        	 menuItems = runItemsQuery(dbService, itemId, null, join, select, false);
        } finally {
        	 dbService.unlock();
        }
        return menuItems;

    }

    /**
     * Loads the full Item for each Favorites row, taking the item id from the second column.
     * getItemForId locks the main database while the user database lock is still held, so the
     * locks are taken in the order user, then main. A row with no item id reads as 0, and
     * getItemForId(0) returns an Item with no fields set.
     */
    public static List<Item> getAllFavorites() {
        DatabaseService userDbService = DatabaseManager.getUserDatabase();
        List<Item> favorites = new ArrayList<Item>();
        String query = "SELECT * from Favorites";
        try {
            userDbService.lock();
            Cursor cursor = userDbService.rawQuery(query);
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                int itemId = cursor.getInt(1);
                Item item = getItemForId(itemId);
                favorites.add(item);
            }
            cursor.close();
        } finally {
            userDbService.unlock();
        }
        return favorites;
    }

    /**
     * Finds the root item (a child of parent 0), keeping the last one if there are several, and
     * returns that root's children in rank order. If no row has ParentId 0, itemId stays 0 and the
     * query lists the children of 0, which is that same empty set. The return inside try is
     * computed before the finally unlocks.
     */
    public static List<Item> getRootItems() {
        int itemId = 0;

        DatabaseService dbService = DatabaseManager.getMainDatabase();
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemSubItem", new String[]{"ChildId"}, "ParentId=?", Integer.toString(0));
            while (c.moveToNext()) {
                itemId = c.getInt(0);
            }
            c.close();

            return runItemsQuery(dbService, itemId, null, null, null, false);
        } finally {
            dbService.unlock();
        }
    }

    /**
     * Instance version of getRootItems with the same queries and result; it uses no instance
     * state.
     */
    public List<Item> getRootItemsNonStatic() {
        int itemId = 0;

        DatabaseService dbService = DatabaseManager.getMainDatabase();
        try {
            dbService.lock();
            Cursor c = dbService.query("ItemSubItem", new String[] {"ChildId"}, "ParentId=?", Integer.toString(0));
            while (c.moveToNext()) {
                itemId = c.getInt(0);
            }
            c.close();

            return runItemsQuery(dbService, itemId, null, null, null, false);
        } finally {
            dbService.unlock();
        }
    }

    /**
     * Returns the children of itemId in rank order, leaving out header and imageheader items. It
     * returns null, not an empty list, when DatabaseManager.getDatabase throws IOException.
     * waitForDatabaseReady is called before the lock is taken.
     */
    public static List<Item> getMenuItemsNoHeaders(int itemId) {
        List<Item> menuItems = null;

        DatabaseService dbService;
        try {
            dbService = DatabaseManager.getDatabase(false);
            dbService.waitForDatabaseReady();
        } catch (IOException e) {
            return null;
        }

        try {
            dbService.lock();
            menuItems = runItemsQueryNoHeaders(dbService, itemId);
        } finally {
            dbService.unlock();
        }

        return menuItems;
    }

    /**
     * Searches Name, Content and keywords for the text, limited to location, page and event items
     * and ordered by name. Keywords starting with '$' are excluded from the keyword match. Every
     * keyword and property pair of an item gives its own row; getItems merges those rows, so the
     * Keyword column (index 10) is never read. The result has no TreeId or ParentId.
     */
    public static List<Item> getGlobalSearchResults(String query) {
        DatabaseService dbService = DatabaseManager.getMainDatabase();
        
        try {
            dbService.lock();

            // Quotes are escaped, but % and _ in the query still act as LIKE wildcards.
            String escapedQuery = escapeSqlLiteral(query);
            String sQuery = "SELECT Item._id, Item.Name, Item.Content, Item.ItemType, Item.ImageFileName, Item.ImageFolderName,Item.ImageId, Item.ImageUrl, " +
                    "ItemExtraProperties.PropertyName, ItemExtraProperties.Value, Keywords.Keyword " +
                    "FROM Item " +
                    "LEFT OUTER JOIN ItemKeywords on ItemKeywords.ItemID = Item._id " +
                    "LEFT OUTER JOIN Keywords on ItemKeywords.KeywordID = Keywords._id " +  
                    "LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId " +  
                    "WHERE (Item.Name LIKE '%%" + escapedQuery + "%%' OR Item.Content LIKE '%%" + escapedQuery + "%%' OR " +
                    "(Keywords.Keyword LIKE '%%" + escapedQuery + "%%' AND Keywords.Keyword NOT LIKE '$%%')) " +
                    "AND (Item.ItemType = 'location' OR Item.ItemType='page' OR Item.ItemType='event') " +
                    "ORDER BY Item.Name";


            Cursor cursor = dbService.rawQuery(sQuery);
                                
            return getItems(cursor);
        } finally {
            dbService.unlock();
        }
    }

    /**
     * Same as getMenuItems(itemId, keywords) with no keyword filter.
     */
    public static List<Item> getMenuItems(int itemId) {
        return getMenuItems(itemId, null);
    }
    
    /**
     * Lists the children of itemId in rank order, optionally limited to items tagged with one of
     * the keywords. It returns null when DatabaseManager.getDatabase throws IOException. When the
     * app setting EnableTopicSubscriptionContentAccess is on, the list is then narrowed by the
     * user's topic subscriptions.
     */
    public static List<Item> getMenuItems(int itemId, List<String> keywords) {
        List<Item> menuItems = null;

        DatabaseService dbService;
        try {
            dbService = DatabaseManager.getDatabase(false);
            dbService.waitForDatabaseReady();
        } catch (IOException e) {
            return null;
        }

        try {
            dbService.lock();
            menuItems = runItemsQuery(dbService, itemId, null, null, null, false, keywords);
        } finally {
            dbService.unlock();
        } 

        // The topic filter runs after the lock is released. Every getItemForId call below takes
        // the main database lock again on its own.
        if(LibraryApplication.getAppDomainSettingBoolean("EnableTopicSubscriptionContentAccess", false)) {
            // Despite its name, this copy is the list of items that stay visible. Items removed
            // from it are hidden, and it becomes the result at the end.
            List<Item> deletedTopicSubscriptionContentList = new ArrayList<Item>(menuItems);
            List<Integer> subscribedItemList = TopicUtils.getSubscribed();
            List<String> menuTopicIdList = new ArrayList<String>();

            // First pass: collects the distinct TopicId of every item that has
            // EnableTopicSubscriptionContentAccess and a config string. If the config is not valid
            // JSON or has no TopicId, the exception is printed and that item adds nothing.
            for (int i = 0; i < menuItems.size(); i++) {
                Item menuItem = menuItems.get(i);
                if(menuItem != null) {
                    if(menuItem.getItemExtraPropertyBool("EnableTopicSubscriptionContentAccess",false)) {
                        String topicSubscriptionContentConfigString = menuItem.getItemExtraProperty("TopicSubscriptionContentConfig");
                        if (!Utils.isNullOrEmpty(topicSubscriptionContentConfigString)) {
                            JSONObject topicSubscriptionContentConfig;
                            try {
                                topicSubscriptionContentConfig = new JSONObject(topicSubscriptionContentConfigString);
                                if(!menuTopicIdList.contains(topicSubscriptionContentConfig.getString("TopicId")))
                                    menuTopicIdList.add(topicSubscriptionContentConfig.getString("TopicId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            // Second pass, for each configured item. It is hidden when SubscriptionStatus differs
            // from Visibility and a subscribed topic matches its own TopicId, ignoring case. It is
            // also hidden when the two flags are equal and either there are no subscriptions, or
            // there are subscribed topics and none of them appears among this list's topic ids.
            for (int i = 0; i < menuItems.size(); i++) {
                Item menuItem = menuItems.get(i);
                if(menuItem != null) {
                    if(menuItem.getItemExtraPropertyBool("EnableTopicSubscriptionContentAccess",false)) {
                        String topicSubscriptionContentConfigString = menuItem.getItemExtraProperty("TopicSubscriptionContentConfig");
                        if (!Utils.isNullOrEmpty(topicSubscriptionContentConfigString)) {
                            JSONObject topicSubscriptionContentConfig;
                            try {
                                topicSubscriptionContentConfig = new JSONObject(topicSubscriptionContentConfigString);

                                boolean isVisibility = topicSubscriptionContentConfig.getBoolean("Visibility");
                                boolean isSubscriptionStatus = topicSubscriptionContentConfig.getBoolean("SubscriptionStatus");
                                String topicId = topicSubscriptionContentConfig.getString("TopicId");
                                boolean isDelete = false;
                                boolean shouldDeleteContent = false;

                                // Each subscribed item id is loaded in full just to read its
                                // topicid property, so the cost is one query per subscription per
                                // configured item. Subscribed items without a topicid are ignored.
                                for(int j = 0; j < subscribedItemList.size(); j++) {

                                    Item subscribedItem = getItemForId(subscribedItemList.get(j));
                                    String topicidForResponse = subscribedItem.getItemExtraProperty("topicid");


                                    if(topicidForResponse != null) {
                                        if (topicidForResponse.equalsIgnoreCase(topicId)) {
                                            // Example: config {TopicId: "t1", Visibility: true,
                                            // SubscriptionStatus: false} with a subscribed topicid
                                            // "T1" matches ignoring case, and the flags differ, so
                                            // the item is removed.
                                            if ((isSubscriptionStatus == true && isVisibility == false) || (isSubscriptionStatus == false && isVisibility == true)) {
                                                if(deletedTopicSubscriptionContentList.contains(menuItem))
                                                    deletedTopicSubscriptionContentList.remove(menuItem);
                                            }
                                        }

                                        // Once any subscribed topic is among this list's topic
                                        // ids, isDelete stays true and shouldDeleteContent is
                                        // forced back to false. Example: flags both true, list
                                        // topics {t1, t2}: subscriptions [t9] hide the item, while
                                        // [t9, t2] keep it.
                                        if(menuTopicIdList.contains(topicidForResponse)) {
                                            isDelete = true;
                                            shouldDeleteContent = false;
                                        } else if(isDelete == false) {
                                            if ((isSubscriptionStatus == true && isVisibility == true) || (isSubscriptionStatus == false && isVisibility == false))
                                                shouldDeleteContent = true;
                                        }
                                    }
                                }

                                if(shouldDeleteContent) {
                                    if(deletedTopicSubscriptionContentList.contains(menuItem))
                                        deletedTopicSubscriptionContentList.remove(menuItem);
                                }

                                // With no subscriptions the inner loop never runs, so this branch
                                // hides items whose two flags are equal.
                                if(subscribedItemList.size() == 0) {
                                    if ((isSubscriptionStatus == true && isVisibility == true) || (isSubscriptionStatus == false && isVisibility == false)) {
                                        if(deletedTopicSubscriptionContentList.contains(menuItem))
                                            deletedTopicSubscriptionContentList.remove(menuItem);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // A JSON error in the second pass leaves that item visible, since it is removed only
            // on the paths above.
            menuItems = new ArrayList<Item>(deletedTopicSubscriptionContentList) ;
        }
        return menuItems;

    }
    
    /**
     * Returns the header and media items under a parent item, ordered by rank.
     * @param parentItemId
     * @return
     */
    public static List<Item> getMediaItemsWithHeader(int parentItemId) {
        // The custom WHERE keeps the '?', so runItemsQuery binds parentItemId to it, and the rank
        // order is kept.
        List<Item> menuItems = null;
        
        DatabaseService dbService = DatabaseManager.getMainDatabase();

        try {
            dbService.lock();
            String customWhere = "WHERE (Item.ItemType='header' OR Item.ItemType='media') AND ItemSubItem.ParentId = ?";
            menuItems = runItemsQuery(dbService, parentItemId, customWhere, null, null, false);
        } finally {
            dbService.unlock();
        }
        
        return menuItems;
    }
    
    /** 
     * Maps each child item of the parent to its own child items.
     * A linked hashmap keeps the entries in query order.
     */
    @SuppressWarnings("resource")
	public static Map<Item, List<Item>> getAccordionMenuItem(int parentItemId)  {
        // Returns null when DatabaseManager.getDatabase throws IOException, and an empty map when
        // the parent has no children. The result is produced with two queries in all, not one
        // query per child.
        int itemId = parentItemId;
        
        Map<Item, List<Item>> menuItems = new LinkedHashMap<Item, List<Item>>();

        DatabaseService dbService;
        try {
            dbService = DatabaseManager.getDatabase(false);
        } catch (IOException e) {
            return null;
        }
        
        try {
            dbService.lock();
            // First query: the direct children of the parent, in rank order. Each becomes a key
            // with an empty list, so children without sub-items still appear.
            List<Item> parentList = runItemsQuery(dbService, itemId, null, null, null, false);
            if (parentList.isEmpty()) {
                return menuItems;
            }
            
            Map<Integer, Item> idToItem = new HashMap<Integer, Item>();
            StringBuilder inClause = new StringBuilder();
            for (Item i : parentList) {
                menuItems.put(i, new ArrayList<Item>());
                idToItem.put(i.getId(), i);
                inClause.append(i.getId() + ",");
            }
            // delete last comma
            inClause.deleteCharAt(inClause.length() - 1);
            
            // Second query: all grandchildren in one pass, through an IN list of the child ids,
            // leaving out headers. Example: children 10 and 11 give "ItemSubItem.ParentId in
            // (10,11)". The clause has no '?', so the 0 passed as the item id is not bound.
            String customWhere = "WHERE ItemSubItem.ParentId in (" + inClause.toString() +") AND Item.ItemType != 'header' AND Item.ItemType != 'imageheader'";
            List<Item> items = runItemsQuery(dbService, 0, customWhere, null, null, false);

            for (Item i : items) {
                // Each grandchild's ParentId column leads back to its child through idToItem. This
                // works because only parent ids from the IN list can appear in the result.
                Item key = idToItem.get(i.getParentId());
                menuItems.get(key).add(i);
            }

        } finally {
            dbService.unlock();
        } 

        return menuItems;
    }

    /**
     * Returns the children of itemId in rank order through the default parent query, or null when
     * DatabaseManager.getDatabase throws IOException.
     */
    public static List<Item> getChallengeMenuItem(int itemId)  {
        List<Item> menuItems = null;

        DatabaseService dbService;
        try {
            dbService = DatabaseManager.getDatabase(false);
        } catch (IOException e) {
            return null;
        }

        try {
            dbService.lock();
            menuItems = runItemsQuery(dbService, itemId, null, null, null, false);
        } finally {
            dbService.unlock();
        }

        return menuItems;
    }
    
    /**
     * Same query with no keyword filter.
     */
    private static List<Item> runItemsQuery(DatabaseService dbService, int itemId, String extraWhere, String extraJoin, String additionalSelect, boolean orderByName) {
        return runItemsQuery(dbService, itemId, extraWhere, extraJoin, additionalSelect, orderByName, null);
    }
    
    /**
     * Builds and runs the shared item query; the caller must already hold the lock. customWhere
     * has to start with "WHERE" because further conditions are appended with " AND ". If it
     * contains a '?', itemId is bound as the only argument, so it may hold at most one
     * placeholder. Example default: "... WHERE ItemSubItem.ParentId = ? AND UPPER(Item.ItemType)
     * != 'TUTORIAL' ORDER BY ItemSubItem.Rank".
     */
    private static List<Item> runItemsQuery(DatabaseService dbService, int itemId, String extraWhere, String extraJoin, String additionalSelect, boolean orderByName, List<String> keywords) {
        String customWhere;
        String customSelect;
        if (extraWhere != null && extraWhere.trim().length() > 0) {
            customWhere = extraWhere;
        } else {
            customWhere = "WHERE ItemSubItem.ParentId = ?";
        }
        
        boolean hasWhereClause = customWhere.contains("?");

        String argument = "";
        if (hasWhereClause) {
            argument = Integer.toString(itemId);
        }
        
        if(additionalSelect != null && additionalSelect.trim().length() > 0) {
            customSelect = ", " + additionalSelect + " ";
        } else {
            customSelect = " ";
        }
        
        String join = "";
        if (extraJoin != null && extraJoin.trim().length() > 0) {
            join = extraJoin;
        }
        
        String orderQuery = "ORDER BY ItemSubItem.Rank";
        if(orderByName) {
            orderQuery = "ORDER BY Item.Name";
        }
        
        String keywordJoin = "";
        String keywordClause = "";
        // With keywords, Keywords is joined through ItemKeywords. The IN condition then keeps only
        // items with a matching keyword, and one row per matching keyword. customWhere is never
        // empty at this point, so the clause always starts with " AND ". The keyword list goes
        // through Utils.getCommaSeparatedStringFromStringArray and is lowercased whole.
        if (keywords != null && keywords.size() > 0) {

            keywordJoin = "LEFT JOIN ItemKeywords ON Item._id = ItemKeywords.ItemID LEFT JOIN Keywords ON ItemKeywords.KeywordID = Keywords._id ";

            keywordClause = (Utils.isNullOrEmpty(customWhere) ? "": " AND ") + " Keyword IN (" + Utils.getCommaSeparatedStringFromStringArray(keywords.toArray(new String[0])).toLowerCase() + ")";
        }
        
        String query = "SELECT Item._id, Item.Name, Item.Content, Item.ItemType, Item.ImageFileName, Item.ImageFolderName,Item.ImageId, Item.ImageUrl,  ItemExtraProperties.PropertyName, ItemExtraProperties.Value, ItemSubItem._id as TreeId, ItemSubItem.ParentId" +
                customSelect +
                "FROM Item " +  
                "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                "LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId " + keywordJoin + join +
                customWhere + keywordClause + " AND UPPER(Item.ItemType) != 'TUTORIAL' " +
                orderQuery;

        Cursor cursor;
        // rawQuery receives the argument only when the SQL has a placeholder.
        if (hasWhereClause) {
            cursor = dbService.rawQuery(query, argument);
        } else {
            cursor = dbService.rawQuery(query);
        }
                            
        return getItems(cursor);
    }
    
    /**
     * Fixed query for the children of itemId without header or imageheader items, and without the
     * TUTORIAL filter of runItemsQuery. ParentId and TreeId come in the other order here, which
     * parseItem accepts because it finds them by name.
     */
    private static List<Item> runItemsQueryNoHeaders(DatabaseService dbService, int itemId) {
        String query = "SELECT Item._id, Item.Name, Item.Content, Item.ItemType, Item.ImageFileName, Item.ImageFolderName,Item.ImageId, Item.ImageUrl, ItemExtraProperties.PropertyName, ItemExtraProperties.Value, ItemSubItem.ParentId, ItemSubItem._id as TreeId  " +
                "FROM Item " +  
                "JOIN ItemSubItem on Item._id = ItemSubItem.ChildId " +
                "LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId " +  
                "WHERE ItemSubItem.ParentId = ? AND Item.ItemType != 'header' AND Item.ItemType != 'imageheader' " +
                "ORDER BY ItemSubItem.Rank" ;
        Cursor cursor = dbService.rawQuery(query, Integer.toString(itemId));
                            
        return getItems(cursor);
    }
    
    /**
     * Turns a joined cursor into Items and closes the cursor when done. Rows of one item are
     * expected to be next to each other, with one row per extra property. Example: rows (5,
     * color), (5, rowheight), (8, no property) give two Items, item 5 holding both properties.
     * Hiding rules remove an item from the list while its later rows are still read into the
     * removed object.
     */
    private static List<Item> getItems(Cursor cursor) {
        List<Item> items = new ArrayList<Item>();
        int lastItemId = 0;
        Item currentItem = null;
        // The install source is read once per call, not once per row.
        boolean installedFromAmazonAppStore = PackageInfo.installedFromAmazonAppStore();
        while(cursor.moveToNext()) {
            String itemType = cursor.getString(3);
            
            // Rows rejected by includeItem add neither an item nor properties. Every row of one
            // item has the same type, so the whole item is dropped.
            if(!includeItem(cursor, itemType)) {
                continue;
            }

            int itemId = cursor.getInt(0);
            // A new id starts a new Item with an empty property map, so properties from the
            // previous item never carry over.
            if(lastItemId != itemId) {
                // Changed to new item 
                lastItemId = itemId;
                currentItem = parseItem(cursor);
                Map<String, String> temp = new HashMap<String, String>();
                currentItem.setItemExtraProps(temp);
                items.add(currentItem);
            }
            
            if(currentItem != null) {               
                // each item can have multiple rows for extra propertyName/Values
                String propertyName = cursor.getString(8);
                String propertyValue = cursor.getString(9);
                
                if(propertyName != null && propertyValue != null) {
                    currentItem.putItemExtraProperty(propertyName, propertyValue);
                    // A donotshow value of "true" removes the item unless setIsDoNotShow(true) was
                    // called earlier in the process.
                    if(propertyName.equalsIgnoreCase("donotshow") && propertyValue.equalsIgnoreCase("true")) {
                        if(ItemManager.isDoNotShow) {
                            // keep the item in the list
                        } else {
                            ItemManager.isDoNotShow = false;
                            items.remove(currentItem);
                        }
                    } else if(propertyName.equalsIgnoreCase("androidappsupport") && propertyValue.equalsIgnoreCase("false")) {
                        items.remove(currentItem);                      
                    } else if (propertyName.equalsIgnoreCase("PlayStoreSupport") && propertyValue.equalsIgnoreCase("false") && !installedFromAmazonAppStore) {
                        items.remove(currentItem);
                    } else if (propertyName.equalsIgnoreCase("AmazonAppStoreSupport") && propertyValue.equalsIgnoreCase("false") && installedFromAmazonAppStore) {
                        items.remove(currentItem);
                    } else if (propertyName.equalsIgnoreCase("celltype")) {
                        currentItem.setCellType(propertyValue);
                    } else if (propertyName.equalsIgnoreCase("cellbackgroundcolor")) {
                        // Color strings are converted once here through ColorService.getColorInt,
                        // and the resulting int is stored on the item.
                        currentItem.setCellBkgColor(ColorService.getColorInt(propertyValue));
                    } else if (propertyName.equalsIgnoreCase("selectedcellbackgroundcolor")) {
                        currentItem.setSelectedCellBkgColor(ColorService.getColorInt(propertyValue));
                    } else if (propertyName.equalsIgnoreCase("celltextcolor")) {
                        currentItem.setCellTxtColor(ColorService.getColorInt(propertyValue));
                    } else if (propertyName.equalsIgnoreCase("rowheight")) {
                        // rowheight must be a decimal integer string. Integer.valueOf throws
                        // NumberFormatException otherwise, and nothing in this method catches it.
                        currentItem.setCellHeight(Integer.valueOf(propertyValue));
                    } else if (propertyName.equalsIgnoreCase("disclosureurl")) {
                        currentItem.setDisclosureUrl(propertyValue);
                    } else if (propertyName.equalsIgnoreCase("cellbackgroundimage")) {
                        currentItem.setCellBkgImagePath(propertyValue);
                    } else if (propertyName.equalsIgnoreCase("selectedcellbackgroundimage")) {
                        currentItem.setSelectedCellBkgImagePath(propertyValue);
                    }
                }
            }
        }
        cursor.close();
        
        return items;
    }

    /**
     * Sets the shared flag that getItems checks for donotshow items. It stays in force for every
     * later query until it is set again.
     */
    public static void setIsDoNotShow(boolean checkDoNotShow) {
        isDoNotShow = checkDoNotShow;
    }


    private static boolean includeItem(Cursor cursor, String itemType) {
        // skip item types the navigation manager doesn't know, unless the app allows them
        if (!LibraryApplication.getAppDomainSettingBoolean(
                "displayunknownitems", false)) {
            // The known type names come from the navigation manager on every call, so one list
            // query may build this list once per row.
            List<String> knownItemsList = Arrays
                    .asList(LibraryApplication.getNavigationManager()
                            .getItemTypes());
            if (!knownItemsList.contains(itemType)) {
                return false;
            }
            // check if this item points at a custom content plugin
            if (itemType.equalsIgnoreCase("customcontentpointer")) {
                // A temporary Item is built from the current row, with an empty property map, only
                // so the navigation manager can resolve its intent. The cursor position does not
                // change.
                Item item = parseItem(cursor);
                Map<String, String> temp = new HashMap<String, String>();
                item.setItemExtraProps(temp);
                DatabaseService database = DatabaseManager.getMainDatabase();
                boolean unknownPlugin = false;
                try {
                    // The main database lock held by the calling query is released while the
                    // navigation manager builds the intent. The finally block takes it back, so
                    // the caller's own unlock stays paired.
                    database.unlock();
                    unknownPlugin = LibraryApplication.getNavigationManager()
                            .getIntentForItem(item).getBooleanExtra("unknown", false);
                } finally {
                    database.lock();
                }
                if (unknownPlugin) {
                    return false;
                } 
            }
        }
        
        // The ignore_friend_finder string resource is parsed as a boolean; any text other than
        // "true", ignoring case, gives false. This check runs even when displayunknownitems lets
        // unknown types through.
        boolean ignoreFriendFinder = Boolean.parseBoolean(LibraryApplication.context.getResources().getString(R.string.ignore_friend_finder));
        if(ignoreFriendFinder) {
            if(itemType.equals("FriendFinder")) {
                return false;
            }
        }
        return true;
    }
    
    public static Item getItemForInternalLink(String url) {
        Item item = null;
        try {
        int itemSubItemId = Integer.parseInt(url.replace("internal://", "").replace("-pp", ""));
        int itemId = getItemIdForItemSubItem(itemSubItemId);
        item = getItemForId(itemId);
        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    /**
     * Loads one item with all its extra properties. The LEFT OUTER JOIN gives one row per
     * property, and the basic fields are set again from each row. An item of type
     * NearestLocationFinder gets only its properties, with id, name and the other fields left
     * unset. An unknown id returns an empty Item, never null.
     */
    public static Item getItemForId(int id) {
        Item item = new Item();
        DatabaseService database = DatabaseManager.getMainDatabase();

        try {
            database.lock();
            String select = "SELECT Item.*, PropertyName, Value from Item LEFT OUTER JOIN ItemExtraProperties ON Item._id = ItemExtraProperties.ItemId  WHERE Item._id = ?";
            Cursor cursor = database.rawQuery(select, Integer.toString(id));
            // iterate through any child nodes
            while (cursor.moveToNext()) {
                String itemType = cursor.getString(cursor.getColumnIndex("ItemType"));
                // the nearest location finder item only gets its extra properties
                if(!itemType.equals("NearestLocationFinder")) {
                    item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    item.setImageFileName(cursor.getString(cursor.getColumnIndex("ImageFileName")));
                    item.setImageFolderName(cursor.getString(cursor.getColumnIndex("ImageFolderName")));
                    item.setImageId(cursor.getInt(cursor.getColumnIndex("ImageId")));
                    item.setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                    item.setItemType(itemType);
                    item.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    item.setContent(cursor.getString(cursor.getColumnIndex("Content")));
                }

                // each item can have multiple rows for extra propertyName/Values
                String itemPropertyName = cursor.getString(cursor.getColumnIndex("PropertyName"));
                String itemPropertyValue = cursor.getString(cursor.getColumnIndex("Value"));

                if(itemPropertyName != null && itemPropertyValue != null) {
                    item.putItemExtraProperty(itemPropertyName, itemPropertyValue);
                }
            }
            cursor.close();
        } finally {
            database.unlock();
        } 
        return item;
    }    
    
    /**
     * Loads the listed items through runItemsQuery, ordered by name. An empty id list returns an
     * empty list without a query. Example: [3, 8] becomes "WHERE Item._id IN (3,8)". After the
     * query, the same topic-subscription filter as getMenuItems is applied when
     * EnableTopicSubscriptionContentAccess is on.
     */
    public static List<Item> getItemsForIds(List<Integer> ids) {
        List<Item> items = new ArrayList<Item>();
        
        StringBuilder joinedIds = new StringBuilder();
        for (Integer id: ids) {
            joinedIds.append(id);
            joinedIds.append(",");
        }
        
        if (joinedIds.length() <= 0) return items;
        
        joinedIds.deleteCharAt(joinedIds.length() - 1);
        DatabaseService databaseService = DatabaseManager.getMainDatabase();
        try {
            databaseService.lock();
            String customWhere = "WHERE Item._id IN (" + joinedIds.toString() + ")";
            items = runItemsQuery(databaseService, 0, customWhere, null, null, true);
        } finally {
            databaseService.unlock();
        }

        if(LibraryApplication.getAppDomainSettingBoolean("EnableTopicSubscriptionContentAccess", false)) {
            // Same filter as in getMenuItems: the copy holds the items that stay visible, and
            // removal follows the same flag and topic rules.
            List<Item> deletedTopicSubscriptionContentList = new ArrayList<Item>(items);
            List<Integer> subscribedItemList = TopicUtils.getSubscribed();
            List<String> menuTopicIdList = new ArrayList<String>();

            for (int i = 0; i < items.size(); i++) {
                Item menuItem = items.get(i);
                if(menuItem != null) {
                    if(menuItem.getItemExtraPropertyBool("EnableTopicSubscriptionContentAccess",false)) {
                        String topicSubscriptionContentConfigString = menuItem.getItemExtraProperty("TopicSubscriptionContentConfig");
                        if (!Utils.isNullOrEmpty(topicSubscriptionContentConfigString)) {
                            JSONObject topicSubscriptionContentConfig;
                            try {
                                topicSubscriptionContentConfig = new JSONObject(topicSubscriptionContentConfigString);
                                if(!menuTopicIdList.contains(topicSubscriptionContentConfig.getString("TopicId")))
                                    menuTopicIdList.add(topicSubscriptionContentConfig.getString("TopicId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }

            for (int i = 0; i < items.size(); i++) {
                Item menuItem = items.get(i);
                if(menuItem != null) {
                    if(menuItem.getItemExtraPropertyBool("EnableTopicSubscriptionContentAccess",false)) {
                        String topicSubscriptionContentConfigString = menuItem.getItemExtraProperty("TopicSubscriptionContentConfig");
                        if (!Utils.isNullOrEmpty(topicSubscriptionContentConfigString)) {
                            JSONObject topicSubscriptionContentConfig;
                            try {
                                topicSubscriptionContentConfig = new JSONObject(topicSubscriptionContentConfigString);

                                boolean isVisibility = topicSubscriptionContentConfig.getBoolean("Visibility");
                                boolean isSubscriptionStatus = topicSubscriptionContentConfig.getBoolean("SubscriptionStatus");
                                String topicId = topicSubscriptionContentConfig.getString("TopicId");
                                boolean isDelete = false;
                                boolean shouldDeleteContent = false;

                                for(int j = 0; j < subscribedItemList.size(); j++) {

                                    Item subscribedItem = getItemForId(subscribedItemList.get(j));
                                    String topicidForResponse = subscribedItem.getItemExtraProperty("topicid");


                                    if(topicidForResponse != null) {
                                        if (topicidForResponse.equalsIgnoreCase(topicId)) {
                                            if ((isSubscriptionStatus == true && isVisibility == false) || (isSubscriptionStatus == false && isVisibility == true)) {
                                                if(deletedTopicSubscriptionContentList.contains(menuItem))
                                                    deletedTopicSubscriptionContentList.remove(menuItem);
                                            }
                                        }

                                        if(menuTopicIdList.contains(topicidForResponse)) {
                                            isDelete = true;
                                            shouldDeleteContent = false;
                                        } else if(isDelete == false) {
                                            if ((isSubscriptionStatus == true && isVisibility == true) || (isSubscriptionStatus == false && isVisibility == false))
                                                shouldDeleteContent = true;
                                        }
                                    }
                                }

                                if(shouldDeleteContent) {
                                    if(deletedTopicSubscriptionContentList.contains(menuItem))
                                        deletedTopicSubscriptionContentList.remove(menuItem);
                                }

                                if(subscribedItemList.size() == 0) {
                                    if ((isSubscriptionStatus == true && isVisibility == true) || (isSubscriptionStatus == false && isVisibility == false)) {
                                        if(deletedTopicSubscriptionContentList.contains(menuItem))
                                            deletedTopicSubscriptionContentList.remove(menuItem);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The filtered copy replaces the query result, keeping the name order of the remaining
            // items.
            items = new ArrayList<Item>(deletedTopicSubscriptionContentList) ;
        }

        return items;
    }
        
    /**
     * Returns the first Favorites row with this Url as a Bookmark. When there is none, the
     * Bookmark is returned with no fields set, never null.
     */
    public static Bookmark getFavoriteByUrl(String url) {
        Bookmark bookmark = new Bookmark();
        DatabaseService database = DatabaseManager.getUserDatabase();

        try {
            database.lock();
            String select = "SELECT Favorites.* from Favorites WHERE Url = ?";
            Cursor cursor = database.rawQuery(select, url);

            if (cursor.moveToNext()) {
                bookmark.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                bookmark.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
                bookmark.setName(cursor.getString(cursor.getColumnIndex("Name")));
            }
            cursor.close();
        } finally {
            database.unlock();
        } 
        return bookmark;
    }
    
    /**
     * True when at least one Favorites row has this Url. The cursor is closed on both return paths
     * before the finally unlocks.
     */
    public static boolean itemIsFavorite(String url) {
        DatabaseService database = DatabaseManager.getUserDatabase();

        try {
            database.lock();
            String select = "SELECT _id from Favorites WHERE Url = ?";
            Cursor cursor = database.rawQuery(select, url);

            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            cursor.close();
        } finally {
            database.unlock();
        } 
        return false;
    }
    
    /**
     * Same check by ItemId, with the id passed as a string argument.
     */
    public static boolean itemIsFavorite(int itemId) {
        DatabaseService database = DatabaseManager.getUserDatabase();

        try {
            database.lock();
            String select = "SELECT _id from Favorites WHERE ItemId = ?";
            Cursor cursor = database.rawQuery(select, String.valueOf(itemId));

            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            cursor.close();
        } finally {
            database.unlock();
        } 
        return false;
    }

    /**
     * Returns the ItemId of every Favorites row. Unlike getFilteredRSS, zeros are kept, so a row
     * saved by URL alone adds 0, which is how Android's SQLite cursor reads a NULL ItemId.
     */
    public static List<Integer> getFavoriteItems() {
        DatabaseService database = DatabaseManager.getUserDatabase();
        List<Integer> favorites = new ArrayList<Integer>();

        try {
            database.lock();
            String select = "SELECT ItemId from Favorites";
            Cursor cursor = database.rawQuery(select, null);
            favorites = new ArrayList<Integer>();
            while (cursor.moveToNext()) {
                favorites.add(cursor.getInt(0));
            }
            cursor.close();
        } finally {
            database.unlock();
        } 
        return favorites;
    }
}
