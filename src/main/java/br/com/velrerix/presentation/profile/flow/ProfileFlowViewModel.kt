/*
 * Runs a multi-step profile form and, at the end, sends the collected answers to update the member
 * profile, sometimes together with a document upload. The current step is exposed as LiveData.
 * onStepFinished stores each step's result, fills in the next step's value from earlier answers
 * and moves forward, while moveBack drops the last result. When the flow ends, the results are
 * merged into one request. Its progress is published through state as Loading, then Success or
 * Error. findOutFirstStep, called from init, picks the step to show first.
 */
package br.com.velrerix.presentation.profile.flow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.profile.ProfileFlow
import br.com.velrerix.domain.model.profile.ProfileStep
import br.com.velrerix.domain.usecase.member.UpdateMemberProfileUseCase
import br.com.velrerix.domain.usecase.profile.CreateDocumentFileUseCase
import br.com.velrerix.domain.usecase.profile.UpdateDocumentFileUseCase
import br.com.velrerix.presentation.profile.flow.custom_views.upload_documents.ProfileStepUploadDocumentsViewModel
import profilestep.ProfileStepResult
import event.ErrorView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import state.DonationState

class ProfileFlowViewModel(
    application: Application,
    val flow: ProfileFlow,
    flowInfoStartStep: String,
    val skipEnabled: Boolean,
    private val updateMemberProfileUseCase: UpdateMemberProfileUseCase,
    private val updateDocumentFileUseCase: UpdateDocumentFileUseCase,
    private val createDocumentFileUseCase: CreateDocumentFileUseCase
) : AndroidViewModel(application) {
    /**
     * Counts forward moves from the step shown first: onStepFinished adds one and moveBack
     * subtracts one. It is compared with lastStepIndex to tell whether the flow is on its final
     * step.
     */
    var stepIndex = 0
    val startStep: String = flowInfoStartStep

    var stepSelection: ErrorMessageListener? = null

    val profileFlow: ProfileFlow
        get() = flow

    private val currentStepMutable = MutableLiveData<ProfileStep?>()
    val currentStep: LiveData<ProfileStep?> = currentStepMutable

    private val eventSource: MutableLiveData<ErrorView?> = MutableLiveData()
    val events: LiveData<ErrorView?> = eventSource

    /**
     * Starts as Empty, so observers see a value before any submission.
     */
    private val stateSource: MutableLiveData<ErrorView> = MutableLiveData(
        ErrorView(DonationState.Empty())
    )
    val state: LiveData<ErrorView> = stateSource

    init {
        findOutFirstStep()
    }

    enum class StepMovement {
        FORWARD,
        BACKWARD
    }

    var lastMovement: StepMovement = StepMovement.FORWARD
        private set

    /**
     * Holds at most one result per step, because onStepFinished removes a step's earlier result
     * before adding the new one. The list order is the order in which steps were last completed,
     * and this order decides which values win in collectRequestArgs.
     */
    private val finishedSteps: MutableList<ProfileStepResult> = mutableListOf()

    fun findStep(key: String) = flow.steps?.firstOrNull { it.key == key }

    fun findFinishedStep(step: ProfileStep) = finishedSteps.firstOrNull { it.step == step }

    /**
     * Replaces any earlier result for the same step and merges its args into accumulatedArgs,
     * where later values override earlier ones. It then looks up the step named by stepId. When no
     * such step exists, or skipping is enabled and the flow is already on its last index, the form
     * is submitted. Otherwise the next step is shown, with its value prefilled from an earlier
     * answer under its argKey or from its default.
     */
    fun onStepFinished(finishedStep: ProfileStepResult) {
        findFinishedStep(finishedStep.step)?.let { existingStep ->
            finishedSteps.remove(existingStep)
        }

        finishedSteps.add(finishedStep)

        accumulatedArgs.putAll(finishedStep.args.orEmpty())

        val nextStep = findStep(finishedStep.stepId)

        // lastStepIndex is still measured from the step just finished, because currentStep has not
        // been replaced yet.
        if (nextStep == null || (skipEnabled && stepIndex == lastStepIndex)) {
            collectRequestArgs()
        } else {
            lastMovement = StepMovement.FORWARD

            stepIndex++

            currentStepMutable.value = nextStep.copy(
                value = accumulatedArgs[nextStep.argKey] ?: nextStep.defaultValue
            )
        }
    }

    /**
     * Builds the request from finishedSteps, not from accumulatedArgs, merging their args in list
     * order. Steps whose args are null are skipped. A later step overrides an earlier step on the
     * same key, except that nested maps are combined.
     */
    fun collectRequestArgs() {
        val requestBody = HashMap<String, Any?>()
        finishedSteps.mapNotNull { step ->
            step.args
        }.forEach { args ->
            mergeArgs(into = requestBody, from = HashMap(args))
        }
        updateMember(requestArgs = requestBody)
    }

    /**
     * Keys in this set are stripped from the request in updateMember before anything is sent.
     */
    private val ignoredFieldKeys = hashSetOf("tertiarygroup_name")
    /**
     * Decides which update path updateMember takes. When it is null, only the profile fields are
     * sent.
     */
    private var documentPayload: ProfileStepUploadDocumentsViewModel.DocumentPayload? = null

    fun setDocumentPayload(document: ProfileStepUploadDocumentsViewModel.DocumentPayload) {
        documentPayload = document
    }

    /**
     * Filters into a LinkedHashMap, which is also a HashMap, so it can be passed to the update
     * helpers. A payload without a documentId creates a new document, and a payload with one
     * updates the existing document.
     */
    fun updateMember(requestArgs: HashMap<String, Any?>) {
        val fieldsToUpdateFiltered = requestArgs
            .filterTo(LinkedHashMap()) { field -> !ignoredFieldKeys.contains(field.key) }

        viewModelScope.launch {
            documentPayload?.let {
                if (it.documentId == null) {
                    updateMemberFieldsAndCreateDocumentation(it, fieldsToUpdateFiltered)
                } else {
                    updateMemberFieldsAndDocument(it, fieldsToUpdateFiltered)
                }

            } ?: run {
                updateMemberFields(fieldsToUpdateFiltered)
            }
        }
    }

    /**
     * Maps each emitted result to Error or Success, so if the flow emits more than once, the last
     * result is what remains in state. An exception thrown upstream is turned into Error by catch.
     */
    private suspend fun updateMemberFields(fieldsToUpdate: HashMap<String, Any?>) {
        stateSource.value = ErrorView(DonationState.Loading())

        updateMemberProfileUseCase.invoke(fieldsToUpdate)
            .catch {
                stateSource.value = ErrorView(DonationState.Error())
            }.collect { result ->
                stateSource.value = if (result is Result.Error) {
                    ErrorView(DonationState.Error())
                } else {
                    ErrorView(DonationState.Success(""))
                }
            }
    }

    private suspend fun updateMemberFieldsAndCreateDocumentation(
        documentPayload: ProfileStepUploadDocumentsViewModel.DocumentPayload,
        fieldsToUpdate: HashMap<String, Any?>) {

        stateSource.value = ErrorView(DonationState.Loading())

        val memberFlow = updateMemberProfileUseCase(fieldsToUpdate)

        val documentFlow = createDocumentFileUseCase(
            documentPayload.documentType,
            documentPayload.fileName
        )

        // zip pairs the first emission of each flow, then the second, and so on. It ends when
        // either flow completes. Throwing inside the combine step sends a Result.Error from either
        // side into catch, so each error-free pair yields Success.
        memberFlow.zip(documentFlow) { member, document ->
            if (member is Result.Error || document is Result.Error) {
                throw Exception("An error has occurred while updating member profile.")
            }
        }.catch {
            stateSource.value = ErrorView(DonationState.Error())
        }.collect {
            stateSource.value = ErrorView(DonationState.Success(""))
        }
    }

    private suspend fun updateMemberFieldsAndDocument(
        documentPayload: ProfileStepUploadDocumentsViewModel.DocumentPayload,
        fieldsToUpdate: HashMap<String, Any?>) {

        stateSource.value = ErrorView(DonationState.Loading())

        val memberFlow = updateMemberProfileUseCase(fieldsToUpdate)

        val dataFlow = updateDocumentFileUseCase(
            id = documentPayload.documentId!!,
            documentType = documentPayload.documentType,
            fileName = documentPayload.fileName
        )

        memberFlow.zip(dataFlow) { member, document ->
            if (member is Result.Error || document is Result.Error) {
                throw Exception("An error has occurred while updating member profile.")
            }
        }.catch {
            stateSource.value = ErrorView(DonationState.Error())
        }.collect {
            stateSource.value = ErrorView(DonationState.Success(""))
        }
    }

    /**
     * Used only to prefill the values of later steps. The request sent to the server comes from
     * finishedSteps.
     */
    private val accumulatedArgs: LinkedHashMap<String, Any?> = linkedMapOf()

    // Copies the args of from into the map into; nested maps present in both are merged key by key.
    fun mergeArgs(into: HashMap<String, Any?>, from: HashMap<String, Any?>) {
        from.keys.forEach { newArgsKey ->
            if (into.containsKey(newArgsKey)) {
                // as? yields null for any value that is not a HashMap, so the value from "from"
                // then replaces the old one. For example, merging {a: {y: 2}} into {a: {x: 1}}
                // gives {a: {x: 1, y: 2}}, while merging {a: 5} gives {a: 5}. Each nested entry is
                // merged again through this method, so deeper maps are combined too.
                val fromArg = from[newArgsKey] as? HashMap<String, Any?>
                val intoArg = into[newArgsKey] as? HashMap<String, Any?>

                if (intoArg != null && fromArg != null) {
                    fromArg.entries.forEach { entry ->
                        mergeArgs(into = intoArg, from = hashMapOf(entry.key to entry.value))
                    }

                    into[newArgsKey] = intoArg
                } else {
                    into[newArgsKey] = from[newArgsKey]
                }
            } else {
                into[newArgsKey] = from[newArgsKey]
            }
        }
    }

    fun moveBack() {
        // Does nothing when no step has been finished. Otherwise it shows the popped step again as
        // it was stored. Its args stay in accumulatedArgs.
        val lastFinishedStep = finishedSteps.removeLastOrNull() ?: return

        lastMovement = StepMovement.BACKWARD

        stepIndex--
        currentStepMutable.value = lastFinishedStep.step
    }

    val lastStepIndex: Int
        get() {
            // With skipping enabled, the walk stops at the first step marked isFinal and returns
            // that step's index. For example, with stepIndex 2 and current step C, where C leads
            // to D and D is final, the result is 3.
            if (skipEnabled) {
                var lastIndex: Int = stepIndex
                var lastStep: ProfileStep? = currentStep.value

                while (lastStep != null && !lastStep.isFinal) {
                    val nextKey = lastStep.nextStepKey
                    lastIndex++
                    lastStep = findStep(nextKey)
                }

                return lastIndex
            }

            // Without skipping, the walk counts steps until findStep returns null and then takes
            // one back. For C leading to D and then nothing, starting at 2, index reaches 4 and
            // the result is 3. When there is no current step, the result is stepIndex minus 1.
            var lastStep: ProfileStep? = currentStep.value
            var index: Int = stepIndex

            while (lastStep != null) {
                val nextKey = lastStep.nextStepKey
                lastStep = findStep(nextKey)
                index++
            }

            return index - 1
        }

    val isAtLastStep: Boolean
        get() = (stepIndex == lastStepIndex)

    val tutorialStepOffset: Int
        get() {
            var offset = 0

            // The offset is 1 only when the first step's type is "tutorial" and skipping is
            // disabled. Otherwise it is 0.
            if (isTutorialFlow && !skipEnabled) {
                offset = 1
            }

            return offset
        }

    val isTutorialFlow: Boolean
        get() = profileFlow.steps?.firstOrNull()?.type == "tutorial"

    fun findOutFirstStep() {
        viewModelScope.launch {
            // An empty startStep, or a key that matches no step, falls back to the first step of
            // the flow. stepIndex is set to 0 only when the key is found.
            if (startStep.isEmpty()) {
                currentStepMutable.value = profileFlow.steps?.firstOrNull()
            } else {
                findStep(startStep)?.let { step ->
                    currentStepMutable.value = step
                    stepIndex = 0
                } ?: run {
                    currentStepMutable.value = profileFlow.steps?.firstOrNull()
                }
            }
        }
    }
}
