package app.assistant

import ai.interior.design.home.renovation.app.utils.MarkdownTableLayoutManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m2_2
import app.binding.ChatAnswerBinding
import app.handler.DispatchHandler
import app.sequence.DispatchingFunction1
import app.lambda.MarkdownRenderer
import app.markdown.MarkdownHelper
import app.markdown.ext.TableNode
import app.markdown.node.MarkdownNode
import app.markdown.node.ReferenceNode
import app.markdown.recycler.DefaultTextEntry
import app.markdown.recycler.MarkdownAdapter
import app.markdown.recycler.MarkdownEntry
import app.markdown.reducer.ChildNodeReducer
import app.markdown.table.TableEntry
import app.markdown.table.TableStylePlugin
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.core.CallbackDispatcher
import app.ui.callbacks.ClickDispatcher
import app.ui3.AppUtils
import app.utils.setOnClickListenerDebounced
import app.utils.setOnClickListenerThrottled
import coroutines.DispatchFunction
import java.util.Collections

class AssistantMessageViewHolder(val binding: ChatAnswerBinding,val context:Context,
                                 val recyclerView:RecyclerView,
                                 val data:ArrayList<Any>,
                                 val markWon: MarkdownRenderer,
                                 val loadingDrawable:Drawable?,
                                 val showFeedback:DispatchFunction,
                                 val showMore:DispatchFunction,
                                 val handler:DispatchHandler):RecyclerView.ViewHolder(binding.root) {
    var selectedIndex = DEFAULT_POSITION
    var lastText:String = ""

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun bindMessage(bean:MessageItem, isLoading: Boolean,
                    hasNewAssistantMessage:Boolean,hasResend:Boolean){
        var showSpeech = true

        binding.run {
            if (isLoading) {
                loadingAnimation.visibility = View.VISIBLE
                topLayout.visibility = View.GONE
                contentText.visibility = View.GONE
                functionBar.visibility = View.GONE
                imageView.visibility = View.GONE

                finalContent.removeAllViews()
                loadingAnimation.startLoading()
                return
            }

            loadingAnimation.visibility = View.GONE

            binding.bindSearchResults(bean)

            contentText.visibility = View.VISIBLE

            imageView.visibility = View.GONE
            if (bean.isEnd) {
                functionBar.visibility = View.VISIBLE
                copyButton.visibility = if (bean.content?.answer.isNullOrEmpty()) View.GONE else View.VISIBLE
                regenerateButton.visibility = if (hasNewAssistantMessage && hasResend) View.VISIBLE else View.GONE
                voiceButton.visibility = View.VISIBLE
                moreButton.visibility = View.VISIBLE

                if (bean.modelType == ChatMode.TYPE_MIND_MAP) {
                    copyButton.visibility = View.GONE
                    voiceButton.visibility = View.GONE
                    moreButton.visibility = View.GONE
                } else if (bean.modelType == ChatMode.TYPE_GEMINI_2_5_IMAGE) {
                    voiceButton.visibility = View.GONE
                    showSpeech = bean.content?.answer.isNullOrEmpty().not()
                }
            } else {
                functionBar.visibility = View.GONE
            }

            loadingAnimation.stopLoading()
            var text = bean.content?.answer
            if(text!=null){
                text = text.replace("\\[","$\$\\[").replace("\\]","\\]$\$").replace("\\(","$\$\\(").replace("\\)","\\)$\$")
            }

            // Long inline formulas are turned into block formulas
            var beginIndex = 0
            while(!text.isNullOrEmpty() && try{ beginIndex <= text.length}catch (e:Exception){false}){
                try{
                    val beginIndex1 = text.indexOf("$\$\\(",beginIndex)
                    val endIndex1 = text.indexOf("\\)$\$",beginIndex)
                    if(beginIndex1!=-1 && endIndex1!=-1) {
                        if(beginIndex1>=0 && (endIndex1-beginIndex1)>20){
                            var st = beginIndex1
                            var ed = beginIndex1+4
                            text = text.replaceRange(st,ed,"\n\n$\$\\[")
                            st = text.indexOf("\\)$\$",beginIndex)
                            ed = st+4
                            text = text.replaceRange(st,ed,"\\]$\$\n\n")
                        }
                        beginIndex = endIndex1+4
                    }else{
                        break
                    }
                }catch (e:Exception){
                    break
                }
            }

            lastText = text?:""

            var hasHorizontalScroll = false

            finalContent.removeAllViews()
            if (bean.isEnd) {
                if (!text.isNullOrEmpty()) {
                    val ctx = finalContent.context

                    // Split the answer into plain text segments (false) and table segments (true)
                    val pairs = ArrayList<Pair<String, Boolean>>()
                    val textBuilder = StringBuilder()
                    val tableTextBuilder = StringBuilder()

                    var isInTable = false
                    var tableHeaderCount = 0
                    var isInMarkdown = false
                    var isMarkdownFooter = false

                    val regex = Regex("(\\|[\\s\\S]+?\\|)+")
                    text.lines().forEach {
                        val isMatching = regex.find(it) != null && it.endsWith("|")
                        if(isInMarkdown.not()) isInMarkdown = it.startsWith("```markdown")
                        if(isMarkdownFooter.not()) isMarkdownFooter = isInMarkdown && it == "```"

                        if (isMatching.not() && isInMarkdown.not() && isMarkdownFooter.not()){
                            textBuilder.appendLine(it)
                        }

                        if(isMatching && isInTable.not()){
                            tableHeaderCount = it.split("|").size-1
                            textBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair(it, false)) }
                            textBuilder.clear()
                            isInTable = true
                        }
                        if(isInTable){
                            val tableBodyCount = it.split("|").size-1
                            if(isMatching && tableBodyCount == tableHeaderCount){
                                tableTextBuilder.appendLine(it)
                            }else{
                                if(isInMarkdown){
                                    if(isMarkdownFooter){
                                        tableTextBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair(it, true)) }
                                        tableTextBuilder.clear()
                                    }else{
                                        tableTextBuilder.appendLine(it)
                                        tableTextBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair("```markdown\n$it", false)) }
                                        tableTextBuilder.clear()
                                    }
                                }else{
                                    tableTextBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair(it, true)) }
                                    tableTextBuilder.clear()
                                }
                                isMarkdownFooter = false
                                isInMarkdown = false
                                isInTable = false
                                tableHeaderCount = 0
                            }
                        }
                    }
                    tableTextBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair(it, true)) }
                    tableTextBuilder.clear()
                    textBuilder.toString().takeIf { it.isNotEmpty() }?.let { pairs.add(Pair(it, false)) }
                    textBuilder.clear()

                    if(pairs.size!=1){
                        val textRenderer = MarkdownHelper.createBuilder(ctx).build()
                        val tableBuilder = MarkdownHelper.createBuilder(ctx)

                        val themeBuilder = m2_2()
                        themeBuilder.m022 = AppUtils.dpToPx(1)
                        themeBuilder.m011 = AppUtils.dpToPx(5)
                        themeBuilder.m055 = Color.parseColor("#FF1D1D1D")
                        themeBuilder.m044 = Color.parseColor("#FF1D1D1D")
                        themeBuilder.m033 = Color.parseColor("#FF1D1D1D")
                        val tableTheme = m2_2()
                        tableTheme.m011 = themeBuilder.m011
                        tableTheme.m022 = themeBuilder.m022
                        tableTheme.m033 = themeBuilder.m033
                        tableTheme.m044 = themeBuilder.m044
                        tableTheme.m055 = themeBuilder.m055

                        tableBuilder.plugins.add(TableStylePlugin(tableTheme))
                        val tableRenderer = tableBuilder.build()
                        pairs.forEach {
                            val view: View
                            if(it.second){
                                val defaultEntry = DefaultTextEntry(LayoutRes.markdown_adapter_default_entry)
                                val entries = SparseArray<MarkdownEntry>(3)
                                val tableLayoutResId = LayoutRes.markdown_adapter_horizontal_table
                                val tableLayoutId = ViewIds.table_layout
                                val textLayoutResId = LayoutRes.markdown_adapter_default_entry
                                if (tableLayoutResId == 0) {
                                    throw IllegalStateException("`tableLayoutResId` argument is required")
                                }
                                if (textLayoutResId == 0) {
                                    throw IllegalStateException("`textLayoutResId` argument is required")
                                }
                                entries.append(TableNode::class.java.hashCode(), TableEntry(tableLayoutResId, tableLayoutId, textLayoutResId))
                                val tableAdapter = MarkdownAdapter(entries, defaultEntry, ChildNodeReducer(26))

                                val tableView = RecyclerView(ctx)
                                view = tableView
                                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                tableView.adapter = tableAdapter
                                tableView.layoutManager = MarkdownTableLayoutManager()
                                tableView.isNestedScrollingEnabled = false

                                val document = tableRenderer.parse(it.first)
                                var child = document.firstChild
                                val nodes: List<MarkdownNode> = if (child == null) {
                                    Collections.singletonList(document)
                                } else {
                                    val children = ArrayList<MarkdownNode>()
                                    while (child != null) {
                                        if (child !is ReferenceNode) {
                                            children.add(child)
                                        }
                                        val next = child.next
                                        child.unlink()
                                        child = next
                                    }
                                    children
                                }
                                tableAdapter.defaultEntry.clear()
                                val entryCount = tableAdapter.entries.size()
                                for (i in 0 until entryCount) {
                                    tableAdapter.entries.valueAt(i).clear()
                                }
                                tableAdapter.renderer = tableRenderer
                                tableAdapter.nodes = nodes
                            }else{
                                val textView = TextView(ctx).apply {
                                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    setTextColor(ContextCompat.getColor(ctx, ColorRes.white))
                                    textSize = 16f  // 设置文字大小
                                }
                                view = textView
                                textRenderer.setParsedMarkdown(textView,textRenderer.toMarkdown(it.first))
                            }
                            finalContent.addView(view)
                        }
                        hasHorizontalScroll = true
                    }
                }
            }


            contentText.visibility = if(hasHorizontalScroll || showSpeech.not()) View.GONE else View.VISIBLE

            if(hasHorizontalScroll){
                contentText.text = ""
            }else {
                markWon.run {
                    setParsedMarkdown(contentText, toMarkdown(text.orEmpty()))
                }
            }

            tempText.text = ""
            tempText.visibility = View.GONE

            tryAgainText.setOnClickListenerDebounced {
                handler.invoke(bean)
            }

            contentCard.setOnClickListener {

            }

            regenerateButton.setOnClickListenerDebounced {
                handler.invoke(bean)
            }

            copyButton.setOnClickListener {
                handler.invoke(bean)
            }

            shareButton.setOnClickListener {
                handler.invoke(bean)
            }

            val actionFunction = ClickDispatcher(18,binding,this@AssistantMessageViewHolder)
            moreButton.setOnClickListener {
                showMore.invoke(actionFunction,bean)
            }

            contentText.setOnLongClickListener {
                showFeedback.invoke(actionFunction,bean)
                true
            }

            for (i in 0 until finalContent.childCount) {
                val view = finalContent.getChildAt(i) ?: throw IndexOutOfBoundsException()
                view.setOnClickListenerThrottled(500L, null) {
                    showFeedback.invoke(actionFunction,bean)
                }
            }

            val goodResId = if (bean.good == true) DrawableIds.ic_chat_good_clicked else DrawableIds.ic_chat_good_n
            goodButton.setImageResource(goodResId)
            val badResId = if (bean.good == false) DrawableIds.ic_chat_bad_clicked else DrawableIds.ic_chat_bad_n
            badButton.setImageResource(badResId)

            goodButton.visibility = if (bean.good != false) View.VISIBLE else View.GONE
            badButton.visibility = if (bean.good != true) View.VISIBLE else View.GONE

            goodButton.setOnClickListener {
                handler.invoke(bean)
            }

            badButton.setOnClickListenerDebounced {
                handler.invoke(bean)
            }

            val reportResId = if (bean.isReported) DrawableIds.ic_chat_report_clicked else DrawableIds.ic_chat_report
            reportButton.setImageResource(reportResId)
            reportButton.setOnClickListener {
                handler.invoke(bean)
            }

        }
    }

    fun ChatAnswerBinding.bindSearchResults(bean: MessageItem) {
        val message = bean.content?.message
        if (message.isNullOrEmpty()) {
            val size = bean.content?.webData?.size ?: 0
            val hasResults = size > 0
            topLayout.visibility = if (topLayout.visibility == View.VISIBLE || hasResults) View.VISIBLE else View.GONE
            sourceLayout.visibility = if (hasResults) View.VISIBLE else View.GONE
            webSearchProgress.visibility = if (!hasResults) View.VISIBLE else View.GONE
            if (hasResults) {
                val currentItems = (webSearchList.adapter as? ActivityTextSearchResultAdapter)?.items
                if (currentItems != bean.content?.webData) {
                    val adapter = ActivityTextSearchResultAdapter().apply {
                        items = bean.content?.webData?.let { ArrayList(it) } ?: ArrayList()
                        itemListener = DispatchingFunction1(webSearchList, 23)
                        footerHandler = CallbackDispatcher(14, this@AssistantMessageViewHolder, bean)
                    }
                    webSearchList.adapter = adapter
                    webSearchList.layoutManager = LinearLayoutManager(webSearchList.context, LinearLayoutManager.HORIZONTAL, false)
                }
                sourceText.text = sourceText.context.getString(StringIds.web_search_result, size.toString())
                webSearchList.visibility = if (bean.isCollapsedWebSearch) View.GONE else View.VISIBLE
                webSearchArrow.rotation = if (bean.isCollapsedWebSearch) 180f else 0f
                sourceLayout.setOnClickListener(ActionDispatcher(6, bean, this))
            }
        }
    }

}
