/*
 * Combines a list of stored chat entities with a set of selected ids into HistoryChatModel.Chat
 * rows, marking each row whose message id is in the set. invoke is the three-argument entry point.
 * It builds a fresh mapper, stores the list and set in its fields, and runs invokeSuspend
 * directly. invokeSuspend returns the finished list without suspending.
 */
package app.chat;

import ai.interior.design.home.renovation.app.model.ChatMessageEntity;
import ai.interior.design.home.renovation.app.model.HistoryChatModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function3;

public final class ChatHistoryMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke before invokeSuspend runs; invokeSuspend reads both this and selectedIds
     * without null checks.
     */
    public List items;
    public Set selectedIds;
    public final ChatHistoryViewModel owner;

    public ChatHistoryMapper(ChatHistoryViewModel owner, Continuation continuation) {
        super(3, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterable entities = this.items;
        Set selectedIds = (Set) this.selectedIds;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Presizes the list to the entity count, or to 10 when the Iterable is not a Collection.
        Collection chats = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator iterator = entities.iterator();

        while (iterator.hasNext()) {
            ChatMessageEntity entity = (ChatMessageEntity) iterator.next();
            // Ids are boxed to Long for the lookup, so the set must hold Long values. For example,
            // entity id 7 is marked selected only if selectedIds contains 7L.
            HistoryChatModel.Chat chat = new HistoryChatModel.Chat(entity.getMessageId(), entity.getMessageTitle(), entity.getDate(), selectedIds.contains(Long.valueOf(entity.getMessageId())));
            chats.add(chat);
        }

        return chats;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        List list = (List) first;
        Set set = (Set) second;
        Continuation continuation = (Continuation) third;
        ChatHistoryMapper mapper = new ChatHistoryMapper(this.owner, continuation);
        mapper.items = list;
        mapper.selectedIds = set;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }
}
