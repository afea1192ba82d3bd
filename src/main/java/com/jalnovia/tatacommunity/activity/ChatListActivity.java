package com.jalnovia.tatacommunity.activity;

/** A chat circle of the neighbour circle ("secondLevel", "titleName"), shown like the other circles. */
public class ChatListActivity extends LinliquanListActivity {
}
