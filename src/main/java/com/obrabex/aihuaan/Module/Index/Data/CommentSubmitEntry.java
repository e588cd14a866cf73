package com.obrabex.aihuaan.Module.Index.Data;

/**
 * One submission record of an AddCommentEntry; nothing reads its content yet.
 */
public class CommentSubmitEntry {
}
